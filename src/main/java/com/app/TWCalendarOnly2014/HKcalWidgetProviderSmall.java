/*
 * A calendar widget provider for the small layout that redraws the widget and pages its month
 * forward or back. Deletion broadcasts are passed straight to onDeleted. Other broadcasts go
 * through the base class, which calls onUpdate, onEnabled or onDisabled as the action requires.
 * HKCALENDARWIDGET_NEXT and HKCALENDARWIDGET_PREV are then handled by setPref, which moves the
 * month saved under "widgetmonth" in "myPrefs". Only a true result leads to a redraw via
 * ConfigureWidgetSmallActivity.updateAppWidget. The other provider variants read and write the
 * same keys, so all sizes share one stored month.
 */
package com.app.TWCalendarOnly2014;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;

/**
 * Carries no state other than the log tag, so the displayed month is kept only in
 * SharedPreferences across broadcasts.
 */
public class HKcalWidgetProviderSmall extends AppWidgetProvider implements IReportBack {
    private static final String tag = "HKcalWidgetProviderSmall";

    /**
     * The IReportBack callback is empty, so reports sent to this provider, which is given to the
     * configure activity's updateAppWidget, are discarded.
     */
    public void reportBack(String tag, String msg) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        Log.d(tag, "onUpdate called");

        // N appears only in the log line below.
        final int N = appWidgetIds.length;
        Log.d(tag, "Number of widgets:" + N);

        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Log.d(tag, "onDelete called");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Deletion is handled here instead of in the base class. The id from EXTRA_APPWIDGET_ID
        // goes to onDeleted inside a one-element array, and onDeleted only logs.
        if(AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action))
        {
            final int appWidgetID = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            // A missing extra yields INVALID_APPWIDGET_ID, so onDeleted is skipped when no id was
            // sent.
            if(appWidgetID != AppWidgetManager.INVALID_APPWIDGET_ID)
                this.onDeleted(context, new int[]{appWidgetID});
        }
        else
        {
            // The base class maps standard widget broadcasts to their callbacks. The custom scroll
            // actions pass through it and are tested afterwards.
            super.onReceive(context, intent);
            if ("HKCALENDARWIDGET_NEXT".equals(action) || "HKCALENDARWIDGET_PREV".equals(action)) {
                // A false result means the step would leave 201601..202012 and nothing was saved,
                // so the widget is not redrawn.
                boolean updateYN=setPref(action, context);
                if (updateYN==true) {
                    AppWidgetManager appWidgetManager=AppWidgetManager.getInstance(context);
                    updateAppWidget(context, appWidgetManager);
                }
            }
        }
    }

    @Override
    public void onEnabled(Context context) {
        Log.d(tag, "onEnabled called");
    }

    @Override
    public void onDisabled(Context context) {
        Log.d(tag, "onDisabled called");
        // Invoked when the last small widget is removed and cancels the alarm aimed at
        // WidgetUpdateReceiverSmall.
        cancelAlarm(context);
    }

    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager
    ) {
        // Gives this provider as the IReportBack argument.
        ConfigureWidgetSmallActivity.updateAppWidget(context, appWidgetManager, this);
    }

    private void cancelAlarm(Context context) {
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // AlarmManager.cancel matches an equivalent PendingIntent, so the target class and request
        // code must be the same as when the alarm was scheduled. Extras are not part of the match.
        Intent AlarmIntent = new Intent(context, WidgetUpdateReceiverSmall.class);

        // request code 1 identifies the pending intent to cancel
        PendingIntent AlarmSender = PendingIntent.getBroadcast(context,
                1, AlarmIntent, PendingIntent.FLAG_ONE_SHOT);

        // Any exception from cancel is logged and swallowed, so onDisabled completes.
        try{
            am.cancel(AlarmSender);
        }
        catch(Exception e){
            Log.d(tag, "alarm cancel error");
        }
    }
    /**
     * Moves the stored month one step, writes it and returns true; returns false with nothing
     * written when the new month would lie outside 201601 to 202012.
     */
    public boolean setPref(String act, Context context) {
        boolean updateYN=false; // default to not update because not allow to move back/forward the month
        SharedPreferences myPrefs;
        myPrefs=context.getSharedPreferences("myPrefs", context.MODE_PRIVATE);
        // An absent key gives 0, meaning no month has been saved. The current month is then used;
        // for example, July 2016 gives 2016*100+7 = 201607.
        int yyyymm=myPrefs.getInt("widgetmonth", 0);
        if (yyyymm==0) {
            Calendar ca1 = Calendar.getInstance();
            int yyyy = ca1.get(Calendar.YEAR);
            // Calendar.MONTH starts at 0, so 1 is added.
            int mm = ca1.get(Calendar.MONTH)+1;
            yyyymm=yyyy*100+mm;
        }
        // Divides the value into year and month, for example 201608 into yyyy 2016 and mm 8.
        int yyyy=yyyymm/100;
        int mm=yyyymm%100;
        // An action that is neither NEXT nor PREV leaves yyyymm unchanged. If in range, it is
        // still saved and true is returned.
        if (act.equals("HKCALENDARWIDGET_NEXT")) {
            if (yyyymm >= 202012) {
                return false; // not update
            }
            // December rolls over to January of the following year, so 201712 becomes 201801.
            // Other months add one, so 201602 becomes 201603.
            if (mm==12) {
                yyyy++;
                mm=1;
                yyyymm=yyyy*100+mm;
            }
            else yyyymm++;
        }
        else if (act.equals("HKCALENDARWIDGET_PREV")) {
            if (yyyymm <= 201601) {
                return false; // not update
            }
            // January rolls back to December of the prior year, so 201801 becomes 201712. Other
            // months subtract one, so 202011 becomes 202010.
            if (mm==1 ) {
                yyyy--;
                mm=12;
                yyyymm=yyyy*100+mm;
            }
            else yyyymm--;
        }
        // A month outside the range is never written, e.g. PREV from a current month after 2020.
        if (yyyymm < 201601 || yyyymm > 202012) {
            return false; // not update
        }
        // commit writes synchronously, so the month is saved before onReceive redraws the widget.
        SharedPreferences.Editor mEditor = myPrefs.edit();
        // The scroll marker and the month go into a single edit and are committed together.
        mEditor.putInt("widgetaction", Global.WIDGETACTION_SCROLL);// indicate by widget action
        mEditor.putInt("widgetmonth", yyyymm);
        mEditor.commit();
        return true;
    }
}
