/*
 * Builds and pushes the extra-large month-grid home-screen widget, and also serves as the widget's
 * configuration activity. When the host starts it with a widget id, onCreate draws the widget once
 * through updateAppWidget, opens a color settings screen, and reports RESULT_OK to the host when
 * that screen returns. updateAppWidget first reads stored preferences and picks the month to show.
 * It then fills static fields for the grid (cell of day 1, month length, day of year, cell count,
 * holiday list), picks a five- or six-row layout, and fills a RemoteViews through setScreen,
 * markToday and markHoliday. Finally it wires click targets and schedules an alarm broadcast for
 * the next refresh; all state is static, so each call overwrites what the previous call left.
 */
package com.app.TWCalendarOnly2014;

import android.annotation.SuppressLint;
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
import java.util.Vector;

/**
 * updateAppWidget is static, so it can run without an instance of this activity. Everything it
 * draws comes from shared preferences, the clock and the hard-coded tables below.
 */
public class ConfigureWidgetExtraLargeActivity extends Activity implements IReportBack {
	private static String tag = "ConfigureWidgetExtraLargeActivity";
	/**
	 * Mirrors the stored "widgetaction" key. When it equals WIDGETACTION_SCROLL, updateAppWidget
	 * shows the month held in yyyymm instead of the current month.
	 */
	private static int widgetAction = 0;
	/**
	 * mYear and mMonth are the month on screen, and yyyymm packs them as year * 100 + month, so
	 * August 2015 is 201508. mCurYear and mCurMonth hold today's month and let markToday tell
	 * whether today is on screen.
	 */
	private static int mYear, mMonth, yyyymm, mCurYear, mCurMonth;
	/**
	 * Grid index of the cell that holds day 1, counting Sunday as 0. The cells before it are
	 * padding.
	 */
	private static int monthStartIndex = 0;
	/**
	 * Length of the displayed month. Together with monthStartIndex it bounds the day cells, which
	 * run from monthStartIndex to monthStartIndex + daysOfMonth - 1.
	 */
	private static int daysOfMonth = 31;
	/**
	 * startDayOfYear is the day-of-year number of day 1 of the displayed month, for example 213
	 * for August 2015; markToday compares today's dayOfYear against it. tvSize is the number of
	 * grid cells in use, 35 or 42.
	 */
	private static int startDayOfYear = 1, dayOfYear, dayOfMonth, tvSize;
	/**
	 * Replaced by a new RemoteViews on each updateAppWidget call. Every cell helper below writes
	 * into it, so none of them may run before it is created.
	 */
	private static RemoteViews views;
	private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * Filled by HolidayList.initHolidayVector for the displayed month. markHoliday reads each
	 * entry as a 1-based day of that month.
	 */
	private static Vector<Integer> vHoliday = new Vector<Integer>();
	/**
	 * Cell index last marked as today, or -1 when no cell is marked. It is static so that
	 * unmarkToday can find the cell later.
	 */
	private static int todayViewIdx = -1;
	/**
	 * colorWidget is the widget background color, and colorWidgetText selects dark or light text
	 * through the Global.WIDGET_TEXT_* values. getPref sets both on every update.
	 */
	private static int colorWidget = 0, colorWidgetText = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The host starts a configuration activity with the widget id in the intent extras.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		// Without extras, the id stays INVALID_APPWIDGET_ID and the activity only logs and
		// finishes.
		if (extras != null) {
			// 取得APP Widget識別代碼
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// 沒有傳遞APP Widget識別代碼就記錄訊息並結束
		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			Log.d(tag, "invalid app widget id");
			finish();
		} else {
			// The widget is drawn here once with whatever preferences are already stored, before
			// the settings screen opens.
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
			updateAppWidget(this, appWidgetManager, this);

			// goto setting screen to set color
			Intent intentSetColor = new Intent(this, ActivitySettingCust.class);
			// onActivityResult does not check request code 1 or the result code, so any return
			// from the settings screen finishes this activity.
			startActivityForResult(intentSetColor, 1);
		}
	}

	/**
	 * Runs for every return from the settings screen, including when the user backs out. The host
	 * keeps a newly placed widget only if its configuration activity ends with RESULT_OK and the
	 * same EXTRA_APPWIDGET_ID, so the result reported here is always OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent outputIntent) {
		super.onActivityResult(requestCode, resultCode, outputIntent);
		// setup widget id and match to the original
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		// set result and finish
		setResult(RESULT_OK, resultValue);
		finish();
	}

	/**
	 * Draws the month grid and pushes it to the widget. The steps run in a fixed order:
	 * preferences, month choice, grid metrics, layout, then cell contents. The order matters
	 * because each step reads static fields that the step before it sets.
	 */
	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, IReportBack target) {
		Log.d(tag, "updateAppWidget called ");
		// Both ids start at the default layout and are overwritten by the language and month
		// selection below.
		int layout_id = R.layout.month_widget_xlarge, widget_layout_id = R.layout.month_widget_xlarge;

		// getPref must run first, because it sets widgetAction, yyyymm, the colors and
		// Global.language, and the branches below read all of them.
		getPref(context);

		mCurYear = Util.getYear();
		mCurMonth = Util.getMonth();
		// In the scroll case, yyyymm comes from preferences; for example, 201512 gives mYear 2015
		// and mMonth 12. storePref then writes the action back to UPDATE, so the next call shows
		// the current month unless a scroll is stored again.
		if (widgetAction == Global.WIDGETACTION_SCROLL) {
			mYear = yyyymm / 100;
			mMonth = yyyymm % 100;
			storePref(context);
		} else {
			// In the update case, the current month is shown and packed into yyyymm before it is
			// stored, so the stored month matches what is on screen.
			mYear = mCurYear;
			mMonth = mCurMonth;
			yyyymm = mYear * 100 + mMonth;
			storePref(context);
		}

		// Years without a month table take their grid from the calendar and their holidays from
		// HolidayList's fallback; the layout below follows this tvSize for them.
		if (mYear < 2015 || mYear > 2020) {
			// yyyymm * 100 + 1 is the first day in yyyyMMdd form; for example, 202101 becomes
			// 20210101.
			Calendar first = Util.convYYYYMMDDToCalendar(yyyymm * 100 + 1);
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
			// Sunday-based column of day 1, the same convention the hard-coded tables use.
			monthStartIndex = first.get(Calendar.DAY_OF_WEEK) - 1;
			daysOfMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
			startDayOfYear = first.get(Calendar.DAY_OF_YEAR);
			// A sixth row is needed when padding plus days exceed 35. A 31-day month starting on
			// Friday gives 5 + 31 = 36, so tvSize becomes 42. A 28-day month starting on Sunday
			// gives 0 + 28 and stays at 35.
			tvSize = monthStartIndex + daysOfMonth > 35 ? 42 : 35;
			// No initMonthData method runs for these years, so the holiday list for an
			// out-of-range year is set here instead.
			HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		}
		// Global.language 0 selects the _eng layouts. For each year, the listed months get the
		// six-row sep_dec layout and every other month gets the five-row one. Any year not listed
		// falls to the final branch, where 2020 reuses the 2015 month pattern and other years
		// follow tvSize.
		if (Global.language == Global.ENG) {
			if (mYear == 2015) {
				if (mMonth == 5 || mMonth == 8)
					widget_layout_id = R.layout.month_widget_sep_dec_xlarge_eng;
				else
					widget_layout_id = R.layout.month_widget_xlarge_eng;
			} else if (mYear == 2016) {
				if (mMonth == 1 || mMonth == 7 || mMonth == 10)
					widget_layout_id = R.layout.month_widget_sep_dec_xlarge_eng;
				else
					widget_layout_id = R.layout.month_widget_xlarge_eng;
			} else if (mYear == 2017) {
				if (mMonth == 4 || mMonth == 7 || mMonth == 12)
					widget_layout_id = R.layout.month_widget_sep_dec_xlarge_eng;
				else
					widget_layout_id = R.layout.month_widget_xlarge_eng;
			} else if (mYear == 2018) {
				if (mMonth == 9 || mMonth == 12)
					widget_layout_id = R.layout.month_widget_sep_dec_xlarge_eng;
				else
					widget_layout_id = R.layout.month_widget_xlarge_eng;
			} else if (mYear == 2019) {
				if (mMonth == 3 || mMonth == 6)
					widget_layout_id = R.layout.month_widget_sep_dec_xlarge_eng;
				else
					widget_layout_id = R.layout.month_widget_xlarge_eng;
			} else {
				// For 2020 this tests the month list. For any other year it uses the tvSize
				// computed from the calendar earlier in this same call.
				if (mYear == 2020 ? (mMonth == 5 || mMonth == 8) : tvSize == 42)
					widget_layout_id = R.layout.month_widget_sep_dec_xlarge_eng;
				else
					widget_layout_id = R.layout.month_widget_xlarge_eng;
			}
		} else {
			// The non-English path uses the same month lists as the English path but picks the
			// layouts without the _eng suffix. Both copies of each list must change together with
			// the tvSize table below.
			if (mYear == 2015) {
				if (mMonth == 5 || mMonth == 8)
					widget_layout_id = R.layout.month_widget_sep_dec_xlarge;
				else
					widget_layout_id = R.layout.month_widget_xlarge;
			} else if (mYear == 2016) {
				if (mMonth == 1 || mMonth == 7 || mMonth == 10)
					widget_layout_id = R.layout.month_widget_sep_dec_xlarge;
				else
					widget_layout_id = R.layout.month_widget_xlarge;
			} else if (mYear == 2017) {
				if (mMonth == 4 || mMonth == 7 || mMonth == 12)
					widget_layout_id = R.layout.month_widget_sep_dec_xlarge;
				else
					widget_layout_id = R.layout.month_widget_xlarge;
			} else if (mYear == 2018) {
				if (mMonth == 9 || mMonth == 12)
					widget_layout_id = R.layout.month_widget_sep_dec_xlarge;
				else
					widget_layout_id = R.layout.month_widget_xlarge;
			} else if (mYear == 2019) {
				if (mMonth == 3 || mMonth == 6)
					widget_layout_id = R.layout.month_widget_sep_dec_xlarge;
				else
					widget_layout_id = R.layout.month_widget_xlarge;
			} else {
				if (mYear == 2020 ? (mMonth == 5 || mMonth == 8) : tvSize == 42)
					widget_layout_id = R.layout.month_widget_sep_dec_xlarge;
				else
					widget_layout_id = R.layout.month_widget_xlarge;
			}
		}
		layout_id = widget_layout_id;
		// A fresh RemoteViews is built on each call, so no text or color set for the previously
		// shown month carries into this one.
		views = new RemoteViews(context.getPackageName(), layout_id);

		// tvSize is 42 exactly for the month cases that need a sixth grid row, where
		// monthStartIndex + daysOfMonth exceeds 35. May 2015 gives 5 + 31 = 36 and August 2015
		// gives 6 + 31 = 37. The same month lists choose the larger layout above, so the two must
		// change together. For a year outside 2015..2020, tvSize keeps the value set from the
		// calendar above.
		if (mYear == 2015) {
			if (mMonth == 5 || mMonth == 8)
				tvSize = 42;
			else
				tvSize = 35;
		} else if (mYear == 2016) {
			if (mMonth == 1 || mMonth == 7 || mMonth == 10)
				tvSize = 42;
			else
				tvSize = 35;
		} else if (mYear == 2017) {
			if (mMonth == 4 || mMonth == 7 || mMonth == 12)
				tvSize = 42;
			else
				tvSize = 35;
		} else if (mYear == 2018) {
			if (mMonth == 9 || mMonth == 12)
				tvSize = 42;
			else
				tvSize = 35;
		} else if (mYear == 2019) {
			if (mMonth == 3 || mMonth == 6)
				tvSize = 42;
			else
				tvSize = 35;
		} else if (mYear == 2020) {
			if (mMonth == 5 || mMonth == 8)
				tvSize = 42;
			else
				tvSize = 35;
		}

		// Custom text and background colors are applied only when Util.osAbove21() is true;
		// otherwise the layout's own colors stand. This block must come after the tvSize table,
		// because setTextColor(int) reads tvSize to decide whether to color cells 36 to 42.
		if (Util.osAbove21()) {
			if (colorWidgetText == Global.WIDGET_TEXT_BLACK) {
				setTextColorBlack();
			} else {
				setTextColorWhite();
			}
			setBackgroundColor(colorWidget);
		}

		// Only 2015..2020 have month tables. For any other year, monthStartIndex, daysOfMonth,
		// startDayOfYear and vHoliday were set from the calendar above.
		if (mYear == 2015)
			initMonthData2015();
		else if (mYear == 2016)
			initMonthData2016();
		else if (mYear == 2017)
			initMonthData2017();
		else if (mYear == 2018)
			initMonthData2018();
		else if (mYear == 2019)
			initMonthData2019();
		else if (mYear == 2020)
			initMonthData2020();
		// These three calls must stay in this order. setScreen writes every cell's text and base
		// color, and markToday then recolors today's cell. markHoliday runs last, so its red and
		// green text colors win over today's text color, while a yellow background set on newer OS
		// versions stays.
		setScreen();
		markToday();
		markHoliday();
		views.setTextViewText(R.id.tvDate, Util.convYYYYMMtoMMMyyyy(yyyymm));
		// Prepare the pending intent activity.
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The launcher intent names MonthView explicitly, so tapping the widget body opens that
		// activity. FLAG_ACTIVITY_NEW_TASK is required because the start comes from outside an
		// activity.
		ComponentName cn = new ComponentName("com.app.TWCalendarOnly2014", "com.app.TWCalendarOnly2014.MonthView");
		intent.setComponent(cn);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

		views.setOnClickPendingIntent(R.id.month_widget_layout, pendingIntent);
		// Both arrow buttons send a broadcast to HKcalWidgetProviderExtraLarge with request code
		// 0. The two intents differ only in their action string, which is enough for the system to
		// keep them as separate PendingIntents.
		views.setOnClickPendingIntent(R.id.btnRight, getPendingSelfIntent(context, "HKCALENDARWIDGET_NEXT"));
		views.setOnClickPendingIntent(R.id.btnLeft, getPendingSelfIntent(context, "HKCALENDARWIDGET_PREV"));

		// The ComponentName form of updateAppWidget pushes the same views to every instance of
		// this provider, not only to mAppWidgetId.
		ComponentName thisWidget = new ComponentName(context, HKcalWidgetProviderExtraLarge.class);
		// 更新AppWidget
		appWidgetManager.updateAppWidget(thisWidget, views);

		// schedule the next refresh: tomorrow at 23:00, otherwise in one hour
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi;
		Calendar alarmCal;
		// The current hour decides which Util helper supplies the alarm time. 1 * 60 * 60 is 3600
		// seconds, so at 14:20 the next refresh is due at 15:20.
		int j = Util.getHour();
		if (j == 23)
			alarmCal = Util.getTomorrow();
		else
			alarmCal = Util.getTimeAfterInSecs(1 * 60 * 60);

		// The alarm targets WidgetUpdateReceiverExtraLarge with request code 1, which is separate
		// from the request code 0 used by the click intents. FLAG_ONE_SHOT lets the PendingIntent
		// be sent only once, and each run of updateAppWidget creates a new one.
		Intent alarmIntent = new Intent(context, WidgetUpdateReceiverExtraLarge.class);
		pi = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_ONE_SHOT);
		// AlarmManager.RTC uses wall-clock time and does not wake a sleeping device, so the
		// broadcast is delivered when the device next wakes. Setting the same PendingIntent again
		// replaces an earlier alarm that has not fired yet.
		am.set(AlarmManager.RTC, alarmCal.getTimeInMillis(), pi);
	}

	/**
	 * Holds hard-coded grid metrics for each month of 2015, using the same conventions as the
	 * calendar branch in updateAppWidget. monthStartIndex is the Sunday-based weekday of day 1,
	 * daysOfMonth is the month's length, and startDayOfYear is the day of year of day 1. For
	 * example, January 1, 2015 is a Thursday, so case 1 sets 4. A month outside 1 to 12 matches no
	 * case and leaves the previous values unchanged.
	 */
	public static void initMonthData2015() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		switch (mMonth) {
		case 1:
			monthStartIndex = 4;
			daysOfMonth = 31;
			startDayOfYear = 1;
			break;
		case 2:
			monthStartIndex = 0;
			daysOfMonth = 28;
			// startDayOfYear adds up the lengths of the earlier months: 1 + 31 = 32 for February,
			// and 32 + 28 = 60 for March.
			startDayOfYear = 32;
			break;
		case 3:
			monthStartIndex = 0;
			daysOfMonth = 31;
			startDayOfYear = 60;
			break;
		case 4:
			monthStartIndex = 3;
			daysOfMonth = 30;
			startDayOfYear = 91;
			break;
		case 5:
			monthStartIndex = 5;
			daysOfMonth = 31;
			startDayOfYear = 121;
			break;
		case 6:
			monthStartIndex = 1;
			daysOfMonth = 30;
			startDayOfYear = 152;
			break;
		case 7:
			monthStartIndex = 3;
			daysOfMonth = 31;
			startDayOfYear = 182;
			break;
		case 8:
			monthStartIndex = 6;
			daysOfMonth = 31;
			startDayOfYear = 213;
			break;
		case 9:
			monthStartIndex = 2;
			daysOfMonth = 30;
			startDayOfYear = 244;
			break;
		case 10:
			monthStartIndex = 4;
			daysOfMonth = 31;
			startDayOfYear = 274;
			break;
		case 11:
			monthStartIndex = 0;
			daysOfMonth = 30;
			startDayOfYear = 305;
			break;
		case 12:
			monthStartIndex = 2;
			daysOfMonth = 31;
			startDayOfYear = 335;
			break;
		}
	}

	/**
	 * Uses the same fields for 2016, a leap year. February has 29 days, so from March onward
	 * startDayOfYear is one higher than in 2015, for example 61 instead of 60.
	 */
	public static void initMonthData2016() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		switch (mMonth) {
		case 1:
			monthStartIndex = 5;
			daysOfMonth = 31;
			startDayOfYear = 1;
			break;
		case 2:
			monthStartIndex = 1;
			daysOfMonth = 29;
			startDayOfYear = 32;
			break;
		case 3:
			monthStartIndex = 2;
			daysOfMonth = 31;
			startDayOfYear = 61;
			break;
		case 4:
			monthStartIndex = 5;
			daysOfMonth = 30;
			startDayOfYear = 92;
			break;
		case 5:
			monthStartIndex = 0;
			daysOfMonth = 31;
			startDayOfYear = 122;
			break;
		case 6:
			monthStartIndex = 3;
			daysOfMonth = 30;
			startDayOfYear = 153;
			break;
		case 7:
			monthStartIndex = 5;
			daysOfMonth = 31;
			startDayOfYear = 183;
			break;
		case 8:
			monthStartIndex = 1;
			daysOfMonth = 31;
			startDayOfYear = 214;
			break;
		case 9:
			monthStartIndex = 4;
			daysOfMonth = 30;
			startDayOfYear = 245;
			break;
		case 10:
			monthStartIndex = 6;
			daysOfMonth = 31;
			startDayOfYear = 275;
			break;
		case 11:
			monthStartIndex = 2;
			daysOfMonth = 30;
			startDayOfYear = 306;
			break;
		case 12:
			monthStartIndex = 4;
			daysOfMonth = 31;
			startDayOfYear = 336;
			break;
		}
	}

	/**
	 * Uses the same fields for 2017. January 1, 2017 is a Sunday, so case 1 sets monthStartIndex
	 * to 0 and day 1 sits in the first cell.
	 */
	public static void initMonthData2017() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		switch (mMonth) {
		case 1:
			monthStartIndex = 0;
			daysOfMonth = 31;
			startDayOfYear = 1;
			break;
		case 2:
			monthStartIndex = 3;
			daysOfMonth = 28;
			startDayOfYear = 32;
			break;
		case 3:
			monthStartIndex = 3;
			daysOfMonth = 31;
			startDayOfYear = 60;
			break;
		case 4:
			monthStartIndex = 6;
			daysOfMonth = 30;
			startDayOfYear = 91;
			break;
		case 5:
			monthStartIndex = 1;
			daysOfMonth = 31;
			startDayOfYear = 121;
			break;
		case 6:
			monthStartIndex = 4;
			daysOfMonth = 30;
			startDayOfYear = 152;
			break;
		case 7:
			monthStartIndex = 6;
			daysOfMonth = 31;
			startDayOfYear = 182;
			break;
		case 8:
			monthStartIndex = 2;
			daysOfMonth = 31;
			startDayOfYear = 213;
			break;
		case 9:
			monthStartIndex = 5;
			daysOfMonth = 30;
			startDayOfYear = 244;
			break;
		case 10:
			monthStartIndex = 0;
			daysOfMonth = 31;
			startDayOfYear = 274;
			break;
		case 11:
			monthStartIndex = 3;
			daysOfMonth = 30;
			startDayOfYear = 305;
			break;
		case 12:
			monthStartIndex = 5;
			daysOfMonth = 31;
			startDayOfYear = 335;
			break;
		}
	}

	/**
	 * Uses the same fields for 2018. Its startDayOfYear values equal those of 2015, 2017 and 2019,
	 * the common years in these tables.
	 */
	public static void initMonthData2018() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		switch (mMonth) {
		case 1:
			monthStartIndex = 1;
			daysOfMonth = 31;
			startDayOfYear = 1;
			break;
		case 2:
			monthStartIndex = 4;
			daysOfMonth = 28;
			startDayOfYear = 32;
			break;
		case 3:
			monthStartIndex = 4;
			daysOfMonth = 31;
			startDayOfYear = 60;
			break;
		case 4:
			monthStartIndex = 0;
			daysOfMonth = 30;
			startDayOfYear = 91;
			break;
		case 5:
			monthStartIndex = 2;
			daysOfMonth = 31;
			startDayOfYear = 121;
			break;
		case 6:
			monthStartIndex = 5;
			daysOfMonth = 30;
			startDayOfYear = 152;
			break;
		case 7:
			monthStartIndex = 0;
			daysOfMonth = 31;
			startDayOfYear = 182;
			break;
		case 8:
			monthStartIndex = 3;
			daysOfMonth = 31;
			startDayOfYear = 213;
			break;
		case 9:
			monthStartIndex = 6;
			daysOfMonth = 30;
			startDayOfYear = 244;
			break;
		case 10:
			monthStartIndex = 1;
			daysOfMonth = 31;
			startDayOfYear = 274;
			break;
		case 11:
			monthStartIndex = 4;
			daysOfMonth = 30;
			startDayOfYear = 305;
			break;
		case 12:
			monthStartIndex = 6;
			daysOfMonth = 31;
			startDayOfYear = 335;
			break;
		}
	}

	/**
	 * Uses the same fields for 2019. Case 3 gives 5 + 31 = 36 and case 6 gives 6 + 30 = 36, which
	 * is why March and June are the 2019 months listed for the six-row layout.
	 */
	public static void initMonthData2019() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		switch (mMonth) {
		case 1:
			monthStartIndex = 2;
			daysOfMonth = 31;
			startDayOfYear = 1;
			break;
		case 2:
			monthStartIndex = 5;
			daysOfMonth = 28;
			startDayOfYear = 32;
			break;
		case 3:
			monthStartIndex = 5;
			daysOfMonth = 31;
			startDayOfYear = 60;
			break;
		case 4:
			monthStartIndex = 1;
			daysOfMonth = 30;
			startDayOfYear = 91;
			break;
		case 5:
			monthStartIndex = 3;
			daysOfMonth = 31;
			startDayOfYear = 121;
			break;
		case 6:
			monthStartIndex = 6;
			daysOfMonth = 30;
			startDayOfYear = 152;
			break;
		case 7:
			monthStartIndex = 1;
			daysOfMonth = 31;
			startDayOfYear = 182;
			break;
		case 8:
			monthStartIndex = 4;
			daysOfMonth = 31;
			startDayOfYear = 213;
			break;
		case 9:
			monthStartIndex = 0;
			daysOfMonth = 30;
			startDayOfYear = 244;
			break;
		case 10:
			monthStartIndex = 2;
			daysOfMonth = 31;
			startDayOfYear = 274;
			break;
		case 11:
			monthStartIndex = 5;
			daysOfMonth = 30;
			startDayOfYear = 305;
			break;
		case 12:
			monthStartIndex = 0;
			daysOfMonth = 31;
			startDayOfYear = 335;
			break;
		}
	}

	/**
	 * Uses the same fields for 2020, a leap year like 2016. From March onward its monthStartIndex
	 * values equal those of 2015, so the 2015 six-row months also hold for 2020: May gives 5 + 31
	 * and August gives 6 + 31.
	 */
	public static void initMonthData2020() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		switch (mMonth) {
		case 1:
			monthStartIndex = 3;
			daysOfMonth = 31;
			startDayOfYear = 1;
			break;
		case 2:
			monthStartIndex = 6;
			daysOfMonth = 29;
			startDayOfYear = 32;
			break;
		case 3:
			monthStartIndex = 0;
			daysOfMonth = 31;
			startDayOfYear = 61;
			break;
		case 4:
			monthStartIndex = 3;
			daysOfMonth = 30;
			startDayOfYear = 92;
			break;
		case 5:
			monthStartIndex = 5;
			daysOfMonth = 31;
			startDayOfYear = 122;
			break;
		case 6:
			monthStartIndex = 1;
			daysOfMonth = 30;
			startDayOfYear = 153;
			break;
		case 7:
			monthStartIndex = 3;
			daysOfMonth = 31;
			startDayOfYear = 183;
			break;
		case 8:
			monthStartIndex = 6;
			daysOfMonth = 31;
			startDayOfYear = 214;
			break;
		case 9:
			monthStartIndex = 2;
			daysOfMonth = 30;
			startDayOfYear = 245;
			break;
		case 10:
			monthStartIndex = 4;
			daysOfMonth = 31;
			startDayOfYear = 275;
			break;
		case 11:
			monthStartIndex = 0;
			daysOfMonth = 30;
			startDayOfYear = 306;
			break;
		case 12:
			monthStartIndex = 2;
			daysOfMonth = 31;
			startDayOfYear = 336;
			break;
		}
	}

	/**
	 * On newer OS versions with dark text, day text is black. In every other case the day text
	 * color is white. Padding cells get the widget background color as their text color, which hides
	 * their placeholder text.
	 */
	public static void setScreen() {
		int colorBg, colorFg;
		if (colorWidgetText == Global.WIDGET_TEXT_BLACK && Util.osAbove21()) {
			colorBg = colorWidget;
			colorFg = Color.BLACK;
		} else {
			colorBg = colorWidget;
			colorFg = Color.WHITE;
		}
		// Leading padding fills cells 0 to monthStartIndex - 1. For August 2015, with
		// monthStartIndex 6, cells 0 to 5 are padding.
		for (int i = 0; i < monthStartIndex; i++) {
			setViewText(i, "  ");
			setTextColor(i, colorBg);
			if (Util.osAbove21()) {
				setViewBackground(i, Color.TRANSPARENT);
			}
		}
		for (int i = monthStartIndex; i < monthStartIndex + daysOfMonth; i++) {
			// Cell i shows day i - monthStartIndex + 1. With monthStartIndex 6, August's 31 days
			// fill cells 6 to 36.
			int day = i - monthStartIndex + 1;
			String sDay;
			// Days below 10 get a leading space, so one-digit and two-digit days both take two
			// characters.
			if (day > 9)
				sDay = String.valueOf(day);
			else
				sDay = " " + String.valueOf(day);
			setViewText(i, sDay);
			setTextColor(i, colorFg);
			// Backgrounds are set only where Util.osAbove21() holds, the same check markToday uses
			// before setting its yellow background.
			if (Util.osAbove21()) {
				setViewBackground(i, Color.TRANSPARENT);
			}
		}
		// Trailing padding runs only up to tvSize, so a 35-cell month never writes cells 36 to 42.
		// With monthStartIndex 6 and 31 days, cells 37 to 41 are blank.
		for (int i = monthStartIndex + daysOfMonth; i < tvSize; i++) {
			setViewText(i, "  ");
			setTextColor(i, colorBg);
			if (Util.osAbove21()) {
				setViewBackground(i, Color.TRANSPARENT);
			}
		}
	}

	/**
	 * Marks today's cell only when the displayed month is the current month. When today is not on
	 * screen, todayViewIdx keeps its previous value.
	 */
	public static void markToday() {
		dayOfYear = Util.getDayOfYear();
		dayOfMonth = Util.getDayOfMonth();
		if ((mYear == mCurYear) && (mMonth == mCurMonth) && (dayOfYear >= startDayOfYear)
				&& (dayOfYear < (startDayOfYear + daysOfMonth))) {
			// The cell index is today's day of year minus startDayOfYear plus monthStartIndex. On
			// August 10, 2015 this gives 222 - 213 + 6 = cell 15, which shows day 10.
			todayViewIdx = dayOfYear - startDayOfYear + monthStartIndex;
			// Newer OS versions get black text on a yellow background; older ones only turn the
			// text yellow.
			if (Util.osAbove21()) {
				setTextColor(todayViewIdx, Color.BLACK);
				setViewBackground(todayViewIdx, Color.YELLOW);
			} else {
				setTextColor(todayViewIdx, Color.YELLOW);
			}
		}
	}

	/**
	 * Undoes markToday on the cell stored in todayViewIdx. It sets the text white and, on newer OS
	 * versions, makes the background transparent. It then resets the index to -1, so a second call
	 * does nothing.
	 */
	public static void unmarkToday() {
		if (todayViewIdx >= 0) {
			if (Util.osAbove21()) {
				setTextColor(todayViewIdx, Color.WHITE);
				setViewBackground(todayViewIdx, Color.TRANSPARENT);
			} else {
				setTextColor(todayViewIdx, Color.WHITE);
			}
			todayViewIdx = -1;
		}
	}

	/**
	 * Colors the Sunday column and listed holidays red, then colors specific cells green for 2015
	 * to 2020. Cells 0, 7, 14, 21, 28 and 35 form the Sunday column. Cell 0 is a day only when
	 * monthStartIndex is 0, and cell 35 is colored only when tvSize is 42. Cell 28 is padding when
	 * day 1 sits at cell 0 of a 28-day month, as in February 2015, and then only its blank text
	 * turns red.
	 */
	public static void markHoliday() {
		if (monthStartIndex == 0) {
			setTextColor(0, Color.RED);
		}
		setTextColor(7, Color.RED);
		setTextColor(14, Color.RED);
		setTextColor(21, Color.RED);
		setTextColor(28, Color.RED);
		if (tvSize > 35) {
			setTextColor(35, Color.RED);
		}
		// Each holiday day d maps to cell monthStartIndex + d - 1; in May 2015, with
		// monthStartIndex 5, day 1 lands in cell 5. Indices outside 0 to 41 match no case in
		// setTextColor and change nothing.
		for (int i = 0; i < vHoliday.size(); i++) {
			int holiday = vHoliday.get(i);
			setTextColor(monthStartIndex + holiday - 1, Color.RED);
		}
		// holiday by month
		if (mYear == 2015) {
			// The green marks use absolute cell indices, so each list is tied to that month's
			// monthStartIndex: cell i is day i - monthStartIndex + 1. For February 2015, with
			// monthStartIndex 0, cell 3 is day 4. Because this pass runs after the red pass, green
			// replaces red on the same cell, as with cells 7 and 28 in March 2015. Years outside
			// 2015 to 2020 get no green marks.
			if (mMonth == 1) { // 1月
			} else if (mMonth == 2) { // 二月
				setTextColor(3, Global.COLOR_GREEN);
			} else if (mMonth == 3) { // 三月
				setTextColor(4, Global.COLOR_GREEN);
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(11, Global.COLOR_GREEN);
				setTextColor(20, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);
			} else if (mMonth == 4) { // 四月
				setTextColor(9, Global.COLOR_GREEN);
			} else if (mMonth == 5) { // 五月
				setTextColor(5, Global.COLOR_GREEN);
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(8, Global.COLOR_GREEN);
				setTextColor(14, Global.COLOR_GREEN);
				setTextColor(15, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);
			} else if (mMonth == 6) { // 六月
				setTextColor(3, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);
			} else if (mMonth == 7) { // 7月
			} else if (mMonth == 8) { // 八月
				setTextColor(13, Global.COLOR_GREEN);
				setTextColor(25, Global.COLOR_GREEN);
				setTextColor(33, Global.COLOR_GREEN);
			} else if (mMonth == 9) { // 九月
				setTextColor(4, Global.COLOR_GREEN);
			} else if (mMonth == 10) { // 十月
				setTextColor(24, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);
			} else if (mMonth == 11) { // 11月
				setTextColor(11, Global.COLOR_GREEN);
				setTextColor(25, Global.COLOR_GREEN);
			} else if (mMonth == 12) { // 12月
				setTextColor(23, Global.COLOR_GREEN);
				setTextColor(26, Global.COLOR_GREEN);
			}
		} else if (mYear == 2016) {
			if (mMonth == 1) { // 1月
			} else if (mMonth == 2) { // 二月
				setTextColor(4, Global.COLOR_GREEN);
				setTextColor(22, Global.COLOR_GREEN);
			} else if (mMonth == 3) { // 三月
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(11, Global.COLOR_GREEN);
				setTextColor(13, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);
				setTextColor(30, Global.COLOR_GREEN);
			} else if (mMonth == 4) { // 四月
				setTextColor(25, Global.COLOR_GREEN);
				setTextColor(33, Global.COLOR_GREEN);
			} else if (mMonth == 5) { // 五月
				setTextColor(3, Global.COLOR_GREEN);
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(13, Global.COLOR_GREEN);
			} else if (mMonth == 6) { // 六月
				setTextColor(5, Global.COLOR_GREEN);
				setTextColor(19, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
			} else if (mMonth == 7) { // 7月
			} else if (mMonth == 8) { // 八月
				setTextColor(8, Global.COLOR_GREEN);
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(17, Global.COLOR_GREEN);
			} else if (mMonth == 9) { // 九月
				setTextColor(6, Global.COLOR_GREEN);
				setTextColor(31, Global.COLOR_GREEN);
			} else if (mMonth == 10) { // 十月
				setTextColor(14, Global.COLOR_GREEN);
				setTextColor(26, Global.COLOR_GREEN);
				setTextColor(30, Global.COLOR_GREEN);
			} else if (mMonth == 11) { // 11月
				setTextColor(13, Global.COLOR_GREEN);
				setTextColor(15, Global.COLOR_GREEN);
			} else if (mMonth == 12) { // 12月
				setTextColor(24, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);
			}
		} else if (mYear == 2017) {
			if (mMonth == 1) { // 1月
			} else if (mMonth == 2) { // 二月
				setTextColor(6, Global.COLOR_GREEN);
				setTextColor(13, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);
			} else if (mMonth == 3) { // 三月
				setTextColor(10, Global.COLOR_GREEN);
				setTextColor(14, Global.COLOR_GREEN);
				setTextColor(18, Global.COLOR_GREEN);
				setTextColor(31, Global.COLOR_GREEN);
			} else if (mMonth == 4) { // 四月
				setTextColor(16, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(24, Global.COLOR_GREEN);
			} else if (mMonth == 5) { // 五月
				setTextColor(1, Global.COLOR_GREEN);
				setTextColor(3, Global.COLOR_GREEN);
				setTextColor(4, Global.COLOR_GREEN);
				setTextColor(14, Global.COLOR_GREEN);
			} else if (mMonth == 6) { // 六月
				setTextColor(6, Global.COLOR_GREEN);
				setTextColor(10, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
			} else if (mMonth == 7) { // 7月
				setTextColor(22, Global.COLOR_GREEN);
			} else if (mMonth == 8) { // 八月
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);
			} else if (mMonth == 9) { // 九月
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(32, Global.COLOR_GREEN);
			} else if (mMonth == 10) { // 十月
				setTextColor(20, Global.COLOR_GREEN);
				setTextColor(24, Global.COLOR_GREEN);
				setTextColor(27, Global.COLOR_GREEN);
			} else if (mMonth == 11) { // 11月
				setTextColor(14, Global.COLOR_GREEN);
			} else if (mMonth == 12) { // 12月
				setTextColor(6, Global.COLOR_GREEN);
				setTextColor(26, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);
			}
		} else if (mYear == 2018) {
			if (mMonth == 1) { // 1月
			} else if (mMonth == 2) { // 二月
				setTextColor(7, Global.COLOR_GREEN);
			} else if (mMonth == 3) { // 三月
				setTextColor(5, Global.COLOR_GREEN);
				setTextColor(11, Global.COLOR_GREEN);
				setTextColor(15, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(32, Global.COLOR_GREEN);
			} else if (mMonth == 4) { // 四月
				// April 2018 has monthStartIndex 0, so cell 0 here is day 1 of the month and cell
				// 29 is day 30.
				setTextColor(0, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);
			} else if (mMonth == 5) { // 五月
				setTextColor(2, Global.COLOR_GREEN);
				setTextColor(5, Global.COLOR_GREEN);
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(14, Global.COLOR_GREEN);
				setTextColor(23, Global.COLOR_GREEN);
			} else if (mMonth == 6) { // 六月
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(30, Global.COLOR_GREEN);
			} else if (mMonth == 7) { // 7月
			} else if (mMonth == 8) { // 八月
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(10, Global.COLOR_GREEN);
				setTextColor(19, Global.COLOR_GREEN);
				setTextColor(27, Global.COLOR_GREEN);
			} else if (mMonth == 9) { // 九月
				setTextColor(8, Global.COLOR_GREEN);
				setTextColor(33, Global.COLOR_GREEN);
			} else if (mMonth == 10) { // 十月
				setTextColor(17, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(25, Global.COLOR_GREEN);
			} else if (mMonth == 11) { // 11月
				setTextColor(15, Global.COLOR_GREEN);
				setTextColor(25, Global.COLOR_GREEN);
			} else if (mMonth == 12) { // 12月
				setTextColor(26, Global.COLOR_GREEN);
				setTextColor(30, Global.COLOR_GREEN);
			}
		} else if (mYear == 2019) {
			if (mMonth == 1) { // 1月
			} else if (mMonth == 2) { // 二月
				setTextColor(23, Global.COLOR_GREEN);
			} else if (mMonth == 3) { // 三月
				setTextColor(12, Global.COLOR_GREEN);
				setTextColor(16, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);
				setTextColor(33, Global.COLOR_GREEN);
			} else if (mMonth == 4) { // 四月
				setTextColor(19, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(27, Global.COLOR_GREEN);
			} else if (mMonth == 5) { // 五月
				setTextColor(3, Global.COLOR_GREEN);
				setTextColor(6, Global.COLOR_GREEN);
				setTextColor(14, Global.COLOR_GREEN);
			} else if (mMonth == 6) { // 六月
				setTextColor(8, Global.COLOR_GREEN);
				setTextColor(20, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
			} else if (mMonth == 7) { // 7月
				setTextColor(26, Global.COLOR_GREEN);
			} else if (mMonth == 8) { // 八月
				setTextColor(10, Global.COLOR_GREEN);
				setTextColor(11, Global.COLOR_GREEN);
				setTextColor(18, Global.COLOR_GREEN);
			} else if (mMonth == 9) { // 九月
				setTextColor(2, Global.COLOR_GREEN);
				setTextColor(27, Global.COLOR_GREEN);
			} else if (mMonth == 10) { // 十月
				setTextColor(8, Global.COLOR_GREEN);
				setTextColor(22, Global.COLOR_GREEN);
				setTextColor(26, Global.COLOR_GREEN);
			} else if (mMonth == 11) { // 11月
				setTextColor(15, Global.COLOR_GREEN);
				setTextColor(16, Global.COLOR_GREEN);
			} else if (mMonth == 12) { // 12月
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(24, Global.COLOR_GREEN);
			}
		} else if (mYear == 2020) {
			if (mMonth == 1) { // 1月
			} else if (mMonth == 2) { // 二月
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(13, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);
			} else if (mMonth == 3) { // 三月
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(11, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);
			} else if (mMonth == 4) { // 四月
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(14, Global.COLOR_GREEN);
				setTextColor(17, Global.COLOR_GREEN);
				setTextColor(32, Global.COLOR_GREEN);
			} else if (mMonth == 5) { // 五月
				setTextColor(5, Global.COLOR_GREEN);
				setTextColor(8, Global.COLOR_GREEN);
				setTextColor(14, Global.COLOR_GREEN);
			} else if (mMonth == 6) { // 六月
				setTextColor(3, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
			} else if (mMonth == 7) { // 7月
				setTextColor(5, Global.COLOR_GREEN);
			} else if (mMonth == 8) { // 八月
				setTextColor(13, Global.COLOR_GREEN);
				setTextColor(18, Global.COLOR_GREEN);
				setTextColor(30, Global.COLOR_GREEN);
			} else if (mMonth == 9) { // 九月
				setTextColor(3, Global.COLOR_GREEN);
				setTextColor(4, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);
			} else if (mMonth == 10) { // 十月
				setTextColor(24, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);
			} else if (mMonth == 11) { // 11月
				setTextColor(11, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);
			} else if (mMonth == 12) { // 12月
				setTextColor(22, Global.COLOR_GREEN);
				setTextColor(26, Global.COLOR_GREEN);
			}
		}
	}

	/**
	 * Maps grid index idx, from 0 to 41, to the view monthView(idx + 1). Any other index matches
	 * no case and is ignored. RemoteViews addresses views only by resource id, so each position
	 * needs its own case.
	 */
	public static void setViewText(int idx, String day) {
		switch (idx) {
		case 0:
			views.setTextViewText(R.id.monthView1, day);
			break;
		case 1:
			views.setTextViewText(R.id.monthView2, day);
			break;
		case 2:
			views.setTextViewText(R.id.monthView3, day);
			break;
		case 3:
			views.setTextViewText(R.id.monthView4, day);
			break;
		case 4:
			views.setTextViewText(R.id.monthView5, day);
			break;
		case 5:
			views.setTextViewText(R.id.monthView6, day);
			break;
		case 6:
			views.setTextViewText(R.id.monthView7, day);
			break;
		case 7:
			views.setTextViewText(R.id.monthView8, day);
			break;
		case 8:
			views.setTextViewText(R.id.monthView9, day);
			break;
		case 9:
			views.setTextViewText(R.id.monthView10, day);
			break;
		case 10:
			views.setTextViewText(R.id.monthView11, day);
			break;
		case 11:
			views.setTextViewText(R.id.monthView12, day);
			break;
		case 12:
			views.setTextViewText(R.id.monthView13, day);
			break;
		case 13:
			views.setTextViewText(R.id.monthView14, day);
			break;
		case 14:
			views.setTextViewText(R.id.monthView15, day);
			break;
		case 15:
			views.setTextViewText(R.id.monthView16, day);
			break;
		case 16:
			views.setTextViewText(R.id.monthView17, day);
			break;
		case 17:
			views.setTextViewText(R.id.monthView18, day);
			break;
		case 18:
			views.setTextViewText(R.id.monthView19, day);
			break;
		case 19:
			views.setTextViewText(R.id.monthView20, day);
			break;
		case 20:
			views.setTextViewText(R.id.monthView21, day);
			break;
		case 21:
			views.setTextViewText(R.id.monthView22, day);
			break;
		case 22:
			views.setTextViewText(R.id.monthView23, day);
			break;
		case 23:
			views.setTextViewText(R.id.monthView24, day);
			break;
		case 24:
			views.setTextViewText(R.id.monthView25, day);
			break;
		case 25:
			views.setTextViewText(R.id.monthView26, day);
			break;
		case 26:
			views.setTextViewText(R.id.monthView27, day);
			break;
		case 27:
			views.setTextViewText(R.id.monthView28, day);
			break;
		case 28:
			views.setTextViewText(R.id.monthView29, day);
			break;
		case 29:
			views.setTextViewText(R.id.monthView30, day);
			break;
		case 30:
			views.setTextViewText(R.id.monthView31, day);
			break;
		case 31:
			views.setTextViewText(R.id.monthView32, day);
			break;
		case 32:
			views.setTextViewText(R.id.monthView33, day);
			break;
		case 33:
			views.setTextViewText(R.id.monthView34, day);
			break;
		case 34:
			views.setTextViewText(R.id.monthView35, day);
			break;
		case 35:
			views.setTextViewText(R.id.monthView36, day);
			break;
		case 36:
			views.setTextViewText(R.id.monthView37, day);
			break;
		case 37:
			views.setTextViewText(R.id.monthView38, day);
			break;
		case 38:
			views.setTextViewText(R.id.monthView39, day);
			break;
		case 39:
			views.setTextViewText(R.id.monthView40, day);
			break;
		case 40:
			views.setTextViewText(R.id.monthView41, day);
			break;
		case 41:
			views.setTextViewText(R.id.monthView42, day);
			break;
		}
	}

	/**
	 * Uses the same index-to-view mapping as setViewText, but sets the text color. Out-of-range
	 * indices are ignored.
	 */
	public static void setTextColor(int idx, int color) {
		switch (idx) {
		case 0:
			views.setTextColor(R.id.monthView1, color);
			break;
		case 1:
			views.setTextColor(R.id.monthView2, color);
			break;
		case 2:
			views.setTextColor(R.id.monthView3, color);
			break;
		case 3:
			views.setTextColor(R.id.monthView4, color);
			break;
		case 4:
			views.setTextColor(R.id.monthView5, color);
			break;
		case 5:
			views.setTextColor(R.id.monthView6, color);
			break;
		case 6:
			views.setTextColor(R.id.monthView7, color);
			break;
		case 7:
			views.setTextColor(R.id.monthView8, color);
			break;
		case 8:
			views.setTextColor(R.id.monthView9, color);
			break;
		case 9:
			views.setTextColor(R.id.monthView10, color);
			break;
		case 10:
			views.setTextColor(R.id.monthView11, color);
			break;
		case 11:
			views.setTextColor(R.id.monthView12, color);
			break;
		case 12:
			views.setTextColor(R.id.monthView13, color);
			break;
		case 13:
			views.setTextColor(R.id.monthView14, color);
			break;
		case 14:
			views.setTextColor(R.id.monthView15, color);
			break;
		case 15:
			views.setTextColor(R.id.monthView16, color);
			break;
		case 16:
			views.setTextColor(R.id.monthView17, color);
			break;
		case 17:
			views.setTextColor(R.id.monthView18, color);
			break;
		case 18:
			views.setTextColor(R.id.monthView19, color);
			break;
		case 19:
			views.setTextColor(R.id.monthView20, color);
			break;
		case 20:
			views.setTextColor(R.id.monthView21, color);
			break;
		case 21:
			views.setTextColor(R.id.monthView22, color);
			break;
		case 22:
			views.setTextColor(R.id.monthView23, color);
			break;
		case 23:
			views.setTextColor(R.id.monthView24, color);
			break;
		case 24:
			views.setTextColor(R.id.monthView25, color);
			break;
		case 25:
			views.setTextColor(R.id.monthView26, color);
			break;
		case 26:
			views.setTextColor(R.id.monthView27, color);
			break;
		case 27:
			views.setTextColor(R.id.monthView28, color);
			break;
		case 28:
			views.setTextColor(R.id.monthView29, color);
			break;
		case 29:
			views.setTextColor(R.id.monthView30, color);
			break;
		case 30:
			views.setTextColor(R.id.monthView31, color);
			break;
		case 31:
			views.setTextColor(R.id.monthView32, color);
			break;
		case 32:
			views.setTextColor(R.id.monthView33, color);
			break;
		case 33:
			views.setTextColor(R.id.monthView34, color);
			break;
		case 34:
			views.setTextColor(R.id.monthView35, color);
			break;
		case 35:
			views.setTextColor(R.id.monthView36, color);
			break;
		case 36:
			views.setTextColor(R.id.monthView37, color);
			break;
		case 37:
			views.setTextColor(R.id.monthView38, color);
			break;
		case 38:
			views.setTextColor(R.id.monthView39, color);
			break;
		case 39:
			views.setTextColor(R.id.monthView40, color);
			break;
		case 40:
			views.setTextColor(R.id.monthView41, color);
			break;
		case 41:
			views.setTextColor(R.id.monthView42, color);
			break;
		}
	}

	/**
	 * Sets a cell's background color through RemoteViews.setInt, which calls the view's
	 * setBackgroundColor(int) when the host applies the views. It uses the same 0 to 41 mapping as
	 * setViewText.
	 */
	@SuppressLint("NewApi")
	private static void setViewBackground(int idx, int color) {
		switch (idx) {
		case 0:
			views.setInt(R.id.monthView1, "setBackgroundColor", color);
			break;
		case 1:
			views.setInt(R.id.monthView2, "setBackgroundColor", color);
			break;
		case 2:
			views.setInt(R.id.monthView3, "setBackgroundColor", color);
			break;
		case 3:
			views.setInt(R.id.monthView4, "setBackgroundColor", color);
			break;
		case 4:
			views.setInt(R.id.monthView5, "setBackgroundColor", color);
			break;
		case 5:
			views.setInt(R.id.monthView6, "setBackgroundColor", color);
			break;
		case 6:
			views.setInt(R.id.monthView7, "setBackgroundColor", color);
			break;
		case 7:
			views.setInt(R.id.monthView8, "setBackgroundColor", color);
			break;
		case 8:
			views.setInt(R.id.monthView9, "setBackgroundColor", color);
			break;
		case 9:
			views.setInt(R.id.monthView10, "setBackgroundColor", color);
			break;
		case 10:
			views.setInt(R.id.monthView11, "setBackgroundColor", color);
			break;
		case 11:
			views.setInt(R.id.monthView12, "setBackgroundColor", color);
			break;
		case 12:
			views.setInt(R.id.monthView13, "setBackgroundColor", color);
			break;
		case 13:
			views.setInt(R.id.monthView14, "setBackgroundColor", color);
			break;
		case 14:
			views.setInt(R.id.monthView15, "setBackgroundColor", color);
			break;
		case 15:
			views.setInt(R.id.monthView16, "setBackgroundColor", color);
			break;
		case 16:
			views.setInt(R.id.monthView17, "setBackgroundColor", color);
			break;
		case 17:
			views.setInt(R.id.monthView18, "setBackgroundColor", color);
			break;
		case 18:
			views.setInt(R.id.monthView19, "setBackgroundColor", color);
			break;
		case 19:
			views.setInt(R.id.monthView20, "setBackgroundColor", color);
			break;
		case 20:
			views.setInt(R.id.monthView21, "setBackgroundColor", color);
			break;
		case 21:
			views.setInt(R.id.monthView22, "setBackgroundColor", color);
			break;
		case 22:
			views.setInt(R.id.monthView23, "setBackgroundColor", color);
			break;
		case 23:
			views.setInt(R.id.monthView24, "setBackgroundColor", color);
			break;
		case 24:
			views.setInt(R.id.monthView25, "setBackgroundColor", color);
			break;
		case 25:
			views.setInt(R.id.monthView26, "setBackgroundColor", color);
			break;
		case 26:
			views.setInt(R.id.monthView27, "setBackgroundColor", color);
			break;
		case 27:
			views.setInt(R.id.monthView28, "setBackgroundColor", color);
			break;
		case 28:
			views.setInt(R.id.monthView29, "setBackgroundColor", color);
			break;
		case 29:
			views.setInt(R.id.monthView30, "setBackgroundColor", color);
			break;
		case 30:
			views.setInt(R.id.monthView31, "setBackgroundColor", color);
			break;
		case 31:
			views.setInt(R.id.monthView32, "setBackgroundColor", color);
			break;
		case 32:
			views.setInt(R.id.monthView33, "setBackgroundColor", color);
			break;
		case 33:
			views.setInt(R.id.monthView34, "setBackgroundColor", color);
			break;
		case 34:
			views.setInt(R.id.monthView35, "setBackgroundColor", color);
			break;
		case 35:
			views.setInt(R.id.monthView36, "setBackgroundColor", color);
			break;
		case 36:
			views.setInt(R.id.monthView37, "setBackgroundColor", color);
			break;
		case 37:
			views.setInt(R.id.monthView38, "setBackgroundColor", color);
			break;
		case 38:
			views.setInt(R.id.monthView39, "setBackgroundColor", color);
			break;
		case 39:
			views.setInt(R.id.monthView40, "setBackgroundColor", color);
			break;
		case 40:
			views.setInt(R.id.monthView41, "setBackgroundColor", color);
			break;
		case 41:
			views.setInt(R.id.monthView42, "setBackgroundColor", color);
			break;
		}
	}

	/**
	 * Works like setViewBackground, but passes a drawable resource id to the view's
	 * setBackgroundResource instead of a color.
	 */
	@SuppressLint("NewApi")
	private static void setViewBackgroundResource(int idx, int resid) {
		switch (idx) {
		case 0:
			views.setInt(R.id.monthView1, "setBackgroundResource", resid);
			break;
		case 1:
			views.setInt(R.id.monthView2, "setBackgroundResource", resid);
			break;
		case 2:
			views.setInt(R.id.monthView3, "setBackgroundResource", resid);
			break;
		case 3:
			views.setInt(R.id.monthView4, "setBackgroundResource", resid);
			break;
		case 4:
			views.setInt(R.id.monthView5, "setBackgroundResource", resid);
			break;
		case 5:
			views.setInt(R.id.monthView6, "setBackgroundResource", resid);
			break;
		case 6:
			views.setInt(R.id.monthView7, "setBackgroundResource", resid);
			break;
		case 7:
			views.setInt(R.id.monthView8, "setBackgroundResource", resid);
			break;
		case 8:
			views.setInt(R.id.monthView9, "setBackgroundResource", resid);
			break;
		case 9:
			views.setInt(R.id.monthView10, "setBackgroundResource", resid);
			break;
		case 10:
			views.setInt(R.id.monthView11, "setBackgroundResource", resid);
			break;
		case 11:
			views.setInt(R.id.monthView12, "setBackgroundResource", resid);
			break;
		case 12:
			views.setInt(R.id.monthView13, "setBackgroundResource", resid);
			break;
		case 13:
			views.setInt(R.id.monthView14, "setBackgroundResource", resid);
			break;
		case 14:
			views.setInt(R.id.monthView15, "setBackgroundResource", resid);
			break;
		case 15:
			views.setInt(R.id.monthView16, "setBackgroundResource", resid);
			break;
		case 16:
			views.setInt(R.id.monthView17, "setBackgroundResource", resid);
			break;
		case 17:
			views.setInt(R.id.monthView18, "setBackgroundResource", resid);
			break;
		case 18:
			views.setInt(R.id.monthView19, "setBackgroundResource", resid);
			break;
		case 19:
			views.setInt(R.id.monthView20, "setBackgroundResource", resid);
			break;
		case 20:
			views.setInt(R.id.monthView21, "setBackgroundResource", resid);
			break;
		case 21:
			views.setInt(R.id.monthView22, "setBackgroundResource", resid);
			break;
		case 22:
			views.setInt(R.id.monthView23, "setBackgroundResource", resid);
			break;
		case 23:
			views.setInt(R.id.monthView24, "setBackgroundResource", resid);
			break;
		case 24:
			views.setInt(R.id.monthView25, "setBackgroundResource", resid);
			break;
		case 25:
			views.setInt(R.id.monthView26, "setBackgroundResource", resid);
			break;
		case 26:
			views.setInt(R.id.monthView27, "setBackgroundResource", resid);
			break;
		case 27:
			views.setInt(R.id.monthView28, "setBackgroundResource", resid);
			break;
		case 28:
			views.setInt(R.id.monthView29, "setBackgroundResource", resid);
			break;
		case 29:
			views.setInt(R.id.monthView30, "setBackgroundResource", resid);
			break;
		case 30:
			views.setInt(R.id.monthView31, "setBackgroundResource", resid);
			break;
		case 31:
			views.setInt(R.id.monthView32, "setBackgroundResource", resid);
			break;
		case 32:
			views.setInt(R.id.monthView33, "setBackgroundResource", resid);
			break;
		case 33:
			views.setInt(R.id.monthView34, "setBackgroundResource", resid);
			break;
		case 34:
			views.setInt(R.id.monthView35, "setBackgroundResource", resid);
			break;
		case 35:
			views.setInt(R.id.monthView36, "setBackgroundResource", resid);
			break;
		case 36:
			views.setInt(R.id.monthView37, "setBackgroundResource", resid);
			break;
		case 37:
			views.setInt(R.id.monthView38, "setBackgroundResource", resid);
			break;
		case 38:
			views.setInt(R.id.monthView39, "setBackgroundResource", resid);
			break;
		case 39:
			views.setInt(R.id.monthView40, "setBackgroundResource", resid);
			break;
		case 40:
			views.setInt(R.id.monthView41, "setBackgroundResource", resid);
			break;
		case 41:
			views.setInt(R.id.monthView42, "setBackgroundResource", resid);
			break;
		}
	}

	/**
	 * IReportBack callback. This class takes no action on the reports it receives.
	 */
	@Override
	public void reportBack(String msgType, String msg) {
	}

	/**
	 * Used when colorWidgetText is WIDGET_TEXT_BLACK. It sets black arrow images, a black title,
	 * and black labels and cells through setTextColor(int). The image changes go through setInt,
	 * which calls setImageResource by name.
	 */
	@SuppressLint("NewApi")
	private static void setTextColorBlack() {
		views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_black);
		views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_black);
		views.setTextColor(R.id.tvDate, Color.BLACK);
		setTextColor(Color.BLACK);
	}

	/**
	 * Light counterpart of setTextColorBlack, used for every colorWidgetText value other than
	 * WIDGET_TEXT_BLACK.
	 */
	@SuppressLint("NewApi")
	private static void setTextColorWhite() {
		views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_white);
		views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_white);
		views.setTextColor(R.id.tvDate, Color.WHITE);
		setTextColor(Color.WHITE);
	}

	/**
	 * Colors the seven monthLabel views and the day cells in one pass. Cells 36 to 42 are colored
	 * only when tvSize is 42, so tvSize must already hold its final value for the month. setScreen
	 * runs later and sets every cell below tvSize again, so the day cells end up with setScreen's
	 * colors.
	 */
	private static void setTextColor(int color) {
		views.setTextColor(R.id.monthLabel1, color);
		views.setTextColor(R.id.monthLabel2, color);
		views.setTextColor(R.id.monthLabel3, color);
		views.setTextColor(R.id.monthLabel4, color);
		views.setTextColor(R.id.monthLabel5, color);
		views.setTextColor(R.id.monthLabel6, color);
		views.setTextColor(R.id.monthLabel7, color);
		views.setTextColor(R.id.monthView1, color);
		views.setTextColor(R.id.monthView2, color);
		views.setTextColor(R.id.monthView3, color);
		views.setTextColor(R.id.monthView4, color);
		views.setTextColor(R.id.monthView5, color);
		views.setTextColor(R.id.monthView6, color);
		views.setTextColor(R.id.monthView7, color);
		views.setTextColor(R.id.monthView8, color);
		views.setTextColor(R.id.monthView9, color);
		views.setTextColor(R.id.monthView10, color);
		views.setTextColor(R.id.monthView11, color);
		views.setTextColor(R.id.monthView12, color);
		views.setTextColor(R.id.monthView13, color);
		views.setTextColor(R.id.monthView14, color);
		views.setTextColor(R.id.monthView15, color);
		views.setTextColor(R.id.monthView16, color);
		views.setTextColor(R.id.monthView17, color);
		views.setTextColor(R.id.monthView18, color);
		views.setTextColor(R.id.monthView19, color);
		views.setTextColor(R.id.monthView20, color);
		views.setTextColor(R.id.monthView21, color);
		views.setTextColor(R.id.monthView22, color);
		views.setTextColor(R.id.monthView23, color);
		views.setTextColor(R.id.monthView24, color);
		views.setTextColor(R.id.monthView25, color);
		views.setTextColor(R.id.monthView26, color);
		views.setTextColor(R.id.monthView27, color);
		views.setTextColor(R.id.monthView28, color);
		views.setTextColor(R.id.monthView29, color);
		views.setTextColor(R.id.monthView30, color);
		views.setTextColor(R.id.monthView31, color);
		views.setTextColor(R.id.monthView32, color);
		views.setTextColor(R.id.monthView33, color);
		views.setTextColor(R.id.monthView34, color);
		views.setTextColor(R.id.monthView35, color);
		if (tvSize == 42) {
			views.setTextColor(R.id.monthView36, color);
			views.setTextColor(R.id.monthView37, color);
			views.setTextColor(R.id.monthView38, color);
			views.setTextColor(R.id.monthView39, color);
			views.setTextColor(R.id.monthView40, color);
			views.setTextColor(R.id.monthView41, color);
			views.setTextColor(R.id.monthView42, color);
		}
	}

	/**
	 * Colors the whole top_layout. In updateAppWidget this runs only when Util.osAbove21() is
	 * true.
	 */
	private static void setBackgroundColor(int color) {
		views.setInt(R.id.top_layout, "setBackgroundColor", color);
	}

	/**
	 * Reads the private "myPrefs" store into Global and the static fields, on every
	 * updateAppWidget call.
	 */
	public static void getPref(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences("myPrefs", MODE_PRIVATE);
		// Global.language and Global.country are process-wide. The layout choice in
		// updateAppWidget reads Global.language, which is CHN when the key was never stored.
		Global.language = myPrefs.getInt("language", Global.CHN);
		Global.country = myPrefs.getString("country", "HK");

		colorWidget = myPrefs.getInt("colorwidget", Global.DEFAULT_COLOR_WIDGET);
		colorWidgetText = myPrefs.getInt("colorwidgettext", Global.WIDGET_TEXT_WHITE);
		// This is 0 when no month was ever stored. If the action is nevertheless SCROLL, mYear and
		// mMonth both become 0.
		yyyymm = myPrefs.getInt("widgetmonth", 0);
		// Defaults to WIDGETACTION_UPDATE, so the current month is shown unless a scroll was
		// stored.
		widgetAction = myPrefs.getInt("widgetaction", Global.WIDGETACTION_UPDATE);
		int oldWidgetColor = myPrefs.getInt("widgetcolor", Global.WIDGET_BLACK);

		// The "widgetcolor" key overrides "colorwidget" and "colorwidgettext" when it is
		// WIDGET_BLACK or WIDGET_WHITE. Because it defaults to WIDGET_BLACK, a store without this
		// key gives a black background with white text, whatever "colorwidget" holds. Any other
		// stored value leaves the two color keys in effect.
		if (oldWidgetColor == Global.WIDGET_BLACK) {
			colorWidget = Color.BLACK;
			colorWidgetText = Global.WIDGET_TEXT_WHITE;
		} else if (oldWidgetColor == Global.WIDGET_WHITE) {
			colorWidget = Color.WHITE;
			colorWidgetText = Global.WIDGET_TEXT_BLACK;
		}
	}

	/**
	 * Always resets the action and saves the month on screen. updateAppWidget calls it on both of
	 * its month paths, so the stored month always matches the last drawn grid.
	 */
	public static void storePref(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences("myPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = myPrefs.edit();

		editor.putInt("widgetaction", Global.WIDGETACTION_UPDATE); // reset widgetaction
		editor.putInt("widgetmonth", yyyymm);
		// commit() writes synchronously and returns only after the values are saved, so the next
		// getPref in this process sees them.
		editor.commit();
	}

	/**
	 * Builds a broadcast to HKcalWidgetProviderExtraLarge that carries only the given action.
	 * Every call uses request code 0 and flags 0, so calls with the same action return the same
	 * PendingIntent, while different actions give different ones.
	 */
	public static PendingIntent getPendingSelfIntent(Context context, String action) {
		Intent intent = new Intent(context, HKcalWidgetProviderExtraLarge.class);
		intent.setAction(action);
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}
}
