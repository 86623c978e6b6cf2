/*
 * Schedules a one-time refresh of all five widget sizes. It sets five alarms for the same moment,
 * taken once from Util.getTimeAfterInSecs. Each alarm broadcasts to one WidgetUpdateReceiver
 * class, which then redraws its own widget.
 */
package com.app.TWCalendarOnly2014;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class WidgetUtil {
	
	public static void updateWidget(Context context) {	
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// Default widget, updated 5 seconds from now
		Calendar alarmCal = Util.getTimeAfterInSecs(5) ;
		Intent alarmIntent = new Intent(context, WidgetUpdateReceiver.class);
		// All five share request code 1, but each Intent names a different receiver class, so the
		// PendingIntents stay distinct and none replaces another. FLAG_ONE_SHOT lets each one be
		// sent only once.
		PendingIntent pi = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_ONE_SHOT); 
		// RTC uses wall-clock time and does not wake a sleeping device, so the broadcast may
		// arrive only when the device next wakes.
		am.set(AlarmManager.RTC, alarmCal.getTimeInMillis(), pi);	

		// Small widget
		alarmIntent = new Intent(context, WidgetUpdateReceiverSmall.class);
		pi = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_ONE_SHOT); 
		am.set(AlarmManager.RTC, alarmCal.getTimeInMillis(), pi);	

		// Large widget
		alarmIntent = new Intent(context, WidgetUpdateReceiverLarge.class);
		pi = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_ONE_SHOT); 
		am.set(AlarmManager.RTC, alarmCal.getTimeInMillis(), pi);	

		// Extra Large widget
		alarmIntent = new Intent(context, WidgetUpdateReceiverExtraLarge.class);
		pi = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_ONE_SHOT); 
		am.set(AlarmManager.RTC, alarmCal.getTimeInMillis(), pi);	
		
		// XXL widget
		alarmIntent = new Intent(context, WidgetUpdateReceiverXXL.class);
		pi = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_ONE_SHOT); 
		am.set(AlarmManager.RTC, alarmCal.getTimeInMillis(), pi);	
	}
	
}
