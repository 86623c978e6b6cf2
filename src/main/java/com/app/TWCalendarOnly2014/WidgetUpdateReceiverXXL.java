/*
 * On any broadcast it receives, such as the alarm WidgetUtil.updateWidget sets, it redraws the XXL
 * widget through ConfigureWidgetXXLActivity.updateAppWidget. It passes itself as the IReportBack,
 * whose reportBack ignores every report.
 */
package com.app.TWCalendarOnly2014;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WidgetUpdateReceiverXXL extends BroadcastReceiver implements IReportBack
{
	private static final String TAG = "WidgetUpdateReceiverXXL" ;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context) ;
		ConfigureWidgetXXLActivity.updateAppWidget(context, appWidgetManager, this) ;
	}
	
	@Override
	public void reportBack(String type, String errMsg) {
		// Do nothing
	}
}
