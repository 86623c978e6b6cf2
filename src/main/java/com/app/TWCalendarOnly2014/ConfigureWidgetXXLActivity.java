/*
 * Draws a month grid for the largest home-screen widget and runs the widget's configuration step.
 * onCreate reads the widget id, draws the widget once and opens the settings screen; when that
 * screen returns, onActivityResult hands the id back with RESULT_OK. updateAppWidget loads
 * preferences into the static fields, picks the month, writes it back, fills a 35- or 42-cell
 * layout, wires the launcher tap and the two arrows, and schedules a one-shot alarm for the next
 * redraw. The static fields carry the state from getPref through storePref to the drawing, so
 * getPref must run before any of them is read.
 */
package com.app.TWCalendarOnly2014;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Calendar;

/**
 * Configuration activity of the XXL month widget, and the code that draws it. Like its siblings it
 * keeps the shown month in "myPrefs", shared by every widget of this size; the grid comes from
 * java.util.Calendar and the holiday colours from HolidayList.
 */
public class ConfigureWidgetXXLActivity extends Activity implements IReportBack {
	private static String tag = "ConfigureWidgetXXLActivity";
	/**
	 * The 42 cell ids in row order, Sunday first; index i sits in column i % 7 of row i / 7, which
	 * the Sunday test in updateAppWidget relies on.
	 */
	private static final int[] CELLS = {
			R.id.monthView1, R.id.monthView2, R.id.monthView3, R.id.monthView4, R.id.monthView5, R.id.monthView6, R.id.monthView7,
			R.id.monthView8, R.id.monthView9, R.id.monthView10, R.id.monthView11, R.id.monthView12, R.id.monthView13, R.id.monthView14,
			R.id.monthView15, R.id.monthView16, R.id.monthView17, R.id.monthView18, R.id.monthView19, R.id.monthView20, R.id.monthView21,
			R.id.monthView22, R.id.monthView23, R.id.monthView24, R.id.monthView25, R.id.monthView26, R.id.monthView27, R.id.monthView28,
			R.id.monthView29, R.id.monthView30, R.id.monthView31, R.id.monthView32, R.id.monthView33, R.id.monthView34, R.id.monthView35,
			R.id.monthView36, R.id.monthView37, R.id.monthView38, R.id.monthView39, R.id.monthView40, R.id.monthView41, R.id.monthView42 };
	/**
	 * The seven weekday header labels; only their text colour is set here.
	 */
	private static final int[] LABELS = { R.id.monthLabel1, R.id.monthLabel2, R.id.monthLabel3,
			R.id.monthLabel4, R.id.monthLabel5, R.id.monthLabel6, R.id.monthLabel7 };

	/**
	 * Loaded from "widgetaction"; any value other than Global.WIDGETACTION_SCROLL makes
	 * updateAppWidget show the current month.
	 */
	private static int widgetAction = 0;		// 0 none, 1 browse
	/**
	 * Year times 100 plus month, so yyyymm / 100 gives the year and yyyymm % 100 the month.
	 */
	private static int yyyymm;
	/**
	 * ARGB background colour, also used as the text colour of blank cells so they show nothing.
	 */
	private static int colorWidget = 0;
	private static int colorWidgetText = 0;	// 0 black, 1 white
	/**
	 * Stays INVALID_APPWIDGET_ID when the launching intent carries no id, which makes onCreate
	 * finish at once.
	 */
	private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		// With no widget to configure the activity ends without setResult, so the host gets the
		// default RESULT_CANCELED.
		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			Log.d(tag, "invalid app widget id");
			finish();
			return;
		}
		// Draws before the settings screen opens, so the new widget is not blank while the user
		// configures it.
		updateAppWidget(this, AppWidgetManager.getInstance(this), this);
		// onActivityResult checks neither the request code nor the result, so any return from
		// settings, including a cancel, completes the configuration.
		startActivityForResult(new Intent(this, ActivitySettingCust.class), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent outputIntent) {
		super.onActivityResult(requestCode, resultCode, outputIntent);
		// The host keeps the new widget only when the result carries its id with RESULT_OK.
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		setResult(RESULT_OK, resultValue);
		finish();
	}

	/**
	 * Draws the stored month (after a widget button) or the current one, then sets the next
	 * refresh alarm.
	 */
	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, IReportBack target) {
		Log.d(tag, "updateAppWidget called ");
		// Must come first: it fills the colours, the stored month and widgetAction that everything
		// below reads.
		getPref(context);
		// Only a scroll from the arrow buttons keeps the stored month; any other update snaps back
		// to today's month.
		if (widgetAction != Global.WIDGETACTION_SCROLL) {
			yyyymm = Util.getYear() * 100 + Util.getMonth();
		}
		// Saving here resets widgetaction, so the next hourly redraw shows the current month
		// again, and records the month now shown under "widgetmonth".
		storePref(context);
		int year = yyyymm / 100;
		int month = yyyymm % 100;

		Calendar cal = Calendar.getInstance();
		// clear() drops the current time fields, so the set below yields midnight of the first day
		// with nothing left over.
		cal.clear();
		cal.set(year, month - 1, 1);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so start counts the blank cells before day 1: a
		// month beginning on a Saturday gives start 6.
		int start = cal.get(Calendar.DAY_OF_WEEK) - 1;
		int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Six rows only where the month spills past the fifth
		int cells = start + days > 35 ? 42 : 35;
		// Example: a 31-day month beginning on a Friday has start 5, and 5 + 31 = 36 > 35 gives 42
		// cells and the six-row layout; a 30-day month beginning on a Sunday needs 30 and keeps
		// 35.
		int layout;
		if (Global.language == Global.ENG) {
			layout = cells == 42 ? R.layout.month_widget_sep_dec_xxl_eng : R.layout.month_widget_xxl_eng;
		} else {
			layout = cells == 42 ? R.layout.month_widget_sep_dec_xxl : R.layout.month_widget_xxl;
		}
		RemoteViews views = new RemoteViews(context.getPackageName(), layout);

		// Black only for WIDGET_TEXT_BLACK; any other stored value gives white text.
		int colorText = colorWidgetText == Global.WIDGET_TEXT_BLACK ? Color.BLACK : Color.WHITE;
		views.setInt(R.id.btnLeft, "setImageResource", colorWidgetText == Global.WIDGET_TEXT_BLACK ? R.drawable.arrow_left_black : R.drawable.arrow_left_white);
		views.setInt(R.id.btnRight, "setImageResource", colorWidgetText == Global.WIDGET_TEXT_BLACK ? R.drawable.arrow_right_black : R.drawable.arrow_right_white);
		views.setInt(R.id.top_layout, "setBackgroundColor", colorWidget);
		views.setTextColor(R.id.tvDate, colorText);
		views.setTextViewText(R.id.tvDate, Util.convYYYYMMtoMMMyyyy(yyyymm));
		for (int id : LABELS) {
			views.setTextColor(id, colorText);
		}

		// Loads the year's holidays before HolidayList.get and getColor are read for each day.
		HolidayList.init(year);
		// today stays 0 for any other month, and no day from 1 upward equals it, so no cell is
		// highlighted.
		int today = (year == Util.getYear() && month == Util.getMonth()) ? Util.getDayOfMonth() : 0;
		for (int i = 0; i < cells; i++) {
			// Cell i holds day i - start + 1; with start 3, cells 0 to 2 give days -2 to 0 and
			// stay blank.
			int day = i - start + 1;
			int color = colorWidget;	// blank cells keep the background colour
			int background = Color.TRANSPARENT;
			String sDay = "  ";
			if (day >= 1 && day <= days) {
				// A leading space pads one-digit days to the width of two-digit ones.
				sDay = day > 9 ? String.valueOf(day) : " " + day;
				color = colorText;
				if (day == today) {
					color = Color.BLACK;
					background = Color.YELLOW;
				}
				// Sundays and holidays keep their colour over today's
				if (i % 7 == 0) {
					color = Color.RED;
				}
				// Holidays are keyed by day of year; convDayOfYear takes the day before the month.
				int doy = Util.convDayOfYear(year, day, month);
				if (HolidayList.get(doy) != null) {
					color = HolidayList.getColor(doy);
				}
			}
			// Blank cells are written too, so every cell of the chosen layout gets text, colour
			// and background.
			views.setTextViewText(CELLS[i], sDay);
			views.setTextColor(CELLS[i], color);
			views.setInt(CELLS[i], "setBackgroundColor", background);
		}

		// A tap on the widget body opens MonthView as a launcher start; NEW_TASK is needed because
		// the start comes from outside an activity.
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(new ComponentName("com.app.TWCalendarOnly2014", "com.app.TWCalendarOnly2014.MonthView"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		views.setOnClickPendingIntent(R.id.month_widget_layout, PendingIntent.getActivity(context, 0, intent, 0));
		// Both arrows use request code 0 and the same target, differing only by action, which is
		// enough for PendingIntent to keep them apart.
		views.setOnClickPendingIntent(R.id.btnRight, getPendingSelfIntent(context, Global.CLICK_NEXT));
		views.setOnClickPendingIntent(R.id.btnLeft, getPendingSelfIntent(context, Global.CLICK_PREV));
		// Updating by component gives every XXL widget instance the same views.
		appWidgetManager.updateAppWidget(new ComponentName(context, HKcalWidgetProviderXXL.class), views);

		// Next refresh in an hour, or just after midnight during the 23:00 hour
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Calendar alarmCal = Util.getHour() == 23 ? Util.getTomorrow() : Util.getTimeAfterInSecs(60 * 60);
		// The same request code and intent on each call give the same PendingIntent, so am.set
		// replaces the pending alarm rather than adding another.
		PendingIntent pi = PendingIntent.getBroadcast(context, 1, new Intent(context, WidgetUpdateReceiverXXL.class),
				PendingIntent.FLAG_ONE_SHOT);
		// RTC does not wake the device; if asleep, the redraw runs at the next wake after the set
		// time.
		am.set(AlarmManager.RTC, alarmCal.getTimeInMillis(), pi);
	}

	/**
	 * Reads "myPrefs" into Global and the static fields. A stored "widgetcolor" of WIDGET_BLACK or
	 * WIDGET_WHITE then overrides both widget colours; with no such key the default WIDGET_BLACK
	 * gives a black widget with white text.
	 */
	public static void getPref(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
		Global.language = myPrefs.getInt("language", Global.CHN);
		Global.country = myPrefs.getString("country", "HK");
		colorWidget = myPrefs.getInt("colorwidget", Global.DEFAULT_COLOR_WIDGET);
		colorWidgetText = myPrefs.getInt("colorwidgettext", Global.WIDGET_TEXT_WHITE);
		// 0 when nothing is stored; updateAppWidget replaces it unless widgetAction is a scroll.
		yyyymm = myPrefs.getInt("widgetmonth", 0);
		widgetAction = myPrefs.getInt("widgetaction", Global.WIDGETACTION_UPDATE);
		int oldWidgetColor = myPrefs.getInt("widgetcolor", Global.WIDGET_BLACK);
		if (oldWidgetColor == Global.WIDGET_BLACK) {
			colorWidget = Color.BLACK;
			colorWidgetText = Global.WIDGET_TEXT_WHITE;
		} else if (oldWidgetColor == Global.WIDGET_WHITE) {
			colorWidget = Color.WHITE;
			colorWidgetText = Global.WIDGET_TEXT_BLACK;
		}
	}

	/**
	 * Writes widgetaction back as 0, so a browsed month is shown once, and saves the month shown.
	 */
	public static void storePref(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
		editor.putInt("widgetaction", Global.WIDGETACTION_UPDATE);
		editor.putInt("widgetmonth", yyyymm);
		// commit() writes synchronously, so the values are stored before the views and the alarm
		// are set.
		editor.commit();
	}

	/**
	 * Builds the broadcast that delivers the given action to HKcalWidgetProviderXXL when an arrow
	 * is tapped.
	 */
	public static PendingIntent getPendingSelfIntent(Context context, String action) {
		Intent intent = new Intent(context, HKcalWidgetProviderXXL.class);
		intent.setAction(action);
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}

	@Override
	public void reportBack(String tag, String message) {}
}
