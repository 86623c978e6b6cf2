/*
 * Runs the configuration step for a home-screen month-calendar widget and holds the static
 * routines that draw that widget. updateAppWidget picks the month to show, either the current one
 * or a month stored in preferences by a scroll action. It then gets the month's grid geometry
 * (first cell, length, day of year of the 1st) from per-year tables for 2015 to 2020, or from
 * java.util.Calendar for other years, and picks a five- or six-row layout. Next it fills a 42-cell
 * RemoteViews grid, colors today, Sundays and holidays, wires the tap and arrow intents, pushes
 * the result to the widget and schedules the next refresh alarm. All of this state sits in static
 * fields, so the steps must run in that order. The activity draws the widget once, opens a
 * settings screen, and then returns the widget id to the host.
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
import java.util.Vector;

/**
 * Every drawing method is static and takes a Context where it needs one, so a redraw does not need
 * an instance of this activity; only onCreate, onActivityResult and reportBack belong to the
 * configuration flow itself.
 */
public class ConfigureWidgetActivity extends Activity implements IReportBack {
	/**
	 * Log tag for the debug messages written by onCreate and updateAppWidget.
	 */
	private static String tag = "ConfigureWidgetActivity";

	/**
	 * Read from preferences by getPref; when it equals Global.WIDGETACTION_SCROLL, updateAppWidget
	 * shows the stored yyyymm month instead of the current one.
	 */
	private static int widgetAction = 0;		// 0 none, 1 browse	
	/**
	 * Grid cell of day 1, counted from 0 in the first column; the calendar fallback computes it as
	 * DAY_OF_WEEK - 1, so a month starting on Sunday gives 0 and one starting on Saturday gives 6.
	 */
	private static int monthStartIndex = 0;
	/**
	 * Length of the displayed month; setScreen writes day numbers into cells monthStartIndex
	 * through monthStartIndex + daysOfMonth - 1.
	 */
	private static int daysOfMonth = 31;
	/**
	 * Day of year of the displayed month's first day, which markToday subtracts from today's day
	 * of year; March is 60 in the 2015 table and 61 in the leap-year 2016 table.
	 */
	private static int startDayOfYear = 1;
	
	/**
	 * Year and month being drawn; the month is 1-based, matching the case labels 1 to 12 in the
	 * initMonthData tables.
	 */
	private static int mYear;
	private static int mMonth;

	/**
	 * Current year and month, compared with mYear and mMonth in markToday so that today is
	 * highlighted only while the current month is on screen.
	 */
	private static int mCurYear;
	private static int mCurMonth;
	/**
	 * Today's day of year and day of month, refreshed by markToday on each render.
	 */
	private static int dayOfYear, dayOfMonth;
	/**
	 * Displayed month packed as year * 100 + month, the same form stored under the widgetmonth
	 * preference and split again with / 100 and % 100.
	 */
	private static int yyyymm;
	/**
	 * Day-of-month numbers that HolidayList.initHolidayVector fills for the displayed month;
	 * markHoliday turns each one into cell monthStartIndex + day - 1.
	 */
	private static Vector<Integer> vHoliday = new Vector<Integer>();	
	/**
	 * Cell highlighted by markToday, or -1 when none; unmarkToday restores that cell and resets
	 * this to -1.
	 */
	private static int todayViewIdx = -1;
	/**
	 * RemoteViews for the render in progress, created anew on each updateAppWidget call; every
	 * cell helper writes into it, so none of them may run before it is created.
	 */
	private static RemoteViews views;
	/**
	 * Number of grid cells in use: 35 for five rows, 42 for six. 2015 to 2020 take it from their
	 * tables, and any other year from the calendar.
	 */
	private static int tvSize;
	/**
	 * Widget background color as an ARGB int, read by getPref and applied to top_layout only where
	 * Util.osAbove21 holds.
	 */
	private static int colorWidget = 0;
	/**
	 * Compared with Global.WIDGET_TEXT_BLACK to choose black or white text and arrow icons;
	 * getPref can override it together with colorWidget.
	 */
	private static int colorWidgetText = 0;	// 0 black, 1 white
	/**
	 * Id of the widget being configured, taken from the launching intent; it is the only value
	 * handed back to the widget host.
	 */
	private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	/**
	 * Draws the widget once and then opens the settings screen; the outcome arrives in
	 * onActivityResult, which ends the configuration.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
	    if (extras != null) {
	    	// A missing extra leaves the INVALID_APPWIDGET_ID default, which the check below
	    	// treats the same as having no extras at all.
	    	mAppWidgetId = extras.getInt(
	    			AppWidgetManager.EXTRA_APPWIDGET_ID, 
	    			AppWidgetManager.INVALID_APPWIDGET_ID);
	    }
		// Without a widget id there is nothing to configure, so the activity closes before any
		// update or settings screen runs.
		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			Log.d(tag, "invalid app widget id");
			finish();
			return;
		}
		// The widget is drawn before any settings are chosen, so it already shows a month even if
		// the settings screen is left without a choice.
		updateAppWidget(this, AppWidgetManager.getInstance(this), this);
		Intent intentSetColor = new Intent(this, ActivitySettingCust.class);
		// Request code 1 is not checked in onActivityResult, which handles every result the same
		// way.
		startActivityForResult(intentSetColor, 1);
	}
	
	/**
	 * Whatever code or result ActivitySettingCust returns, the host receives RESULT_OK with the
	 * widget id in EXTRA_APPWIDGET_ID, which the host needs in order to keep the newly placed
	 * widget.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent outputIntent) {
		super.onActivityResult(requestCode, resultCode, outputIntent);
	    Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		setResult(RESULT_OK, resultValue);
		finish();
	}

	/**
	 * Renders the widget from scratch: reads preferences, settles the month and its grid geometry,
	 * chooses the layout, fills and colors the 42 cells, sets the header and click intents, pushes
	 * the views to the widget, and arms an alarm for the next refresh. Every step reads or writes
	 * the shared static fields, so a change in the order of steps can leave a helper working with
	 * another month's geometry or an old RemoteViews.
	 */
	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, 
			IReportBack target) {
		Log.d(tag, "updateAppWidget called ");
		// getPref must come first, because it sets the colors, the Global.language used to pick a
		// layout, and the widgetAction and yyyymm read just below.
		getPref(context);
		mCurYear = Util.getYear();
		mCurMonth = Util.getMonth();
		// In scroll mode the month comes from preferences; for a stored 201605, 201605 / 100 gives
		// year 2015 and 201605 % 100 gives month 5.
		if(widgetAction == Global.WIDGETACTION_SCROLL) {
			mYear = yyyymm / 100;
			mMonth = yyyymm % 100;
			// storePref replaces the stored action with WIDGETACTION_UPDATE and keeps the month
			// that is now on screen.
			storePref(context);
		}else{
			mYear = mCurYear;
			mMonth = mCurMonth;
			// Outside scroll mode the current month is packed into yyyymm and stored, so
			// widgetmonth always matches what is displayed.
			yyyymm = mYear * 100 + mMonth;
			storePref(context);
		}
		// Years without a month table take their grid from the calendar and their holidays from
		// HolidayList's fallback; the layout below follows this tvSize for them.
		if(mYear < 2015 || mYear > 2020) {
			// Built from yyyymm * 100 + 1, which is the first day of the displayed month in
			// yyyymmdd form.
			Calendar first = Util.convYYYYMMDDToCalendar(yyyymm * 100 + 1);
			// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
			// gives the same Sunday-first column index that the year tables use.
			monthStartIndex = first.get(Calendar.DAY_OF_WEEK) - 1;
			// getActualMaximum takes leap years into account and returns 29 for a leap February.
			daysOfMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
			startDayOfYear = first.get(Calendar.DAY_OF_YEAR);
			// Five rows hold 35 cells; a month that starts at index 5 and has 31 days needs 36
			// cells, so it gets the 42-cell grid.
			tvSize = monthStartIndex + daysOfMonth > 35 ? 42 : 35;
			// The tabled years skip this branch, and their initMonthData methods make this same
			// call later.
			HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		}
		// Every branch below assigns it. Each year's month list here must match the tvSize list
		// further down, because the layout rows and the cell count are chosen in separate places.
		int widget_layout_id;
		// Global.language was just read by getPref, so the layout language follows the stored
		// setting; any value other than Global.ENG takes the second branch.
		if(Global.language == Global.ENG) {
			if(mYear == 2015) {
				// The listed months need a sixth grid row because start index + days exceeds 35.
				// 2020 reuses the 2015 months; years without a table follow tvSize.
				if(mMonth == 5 || mMonth == 8)
					widget_layout_id = R.layout.month_widget_sep_dec_eng;
				else
					widget_layout_id = R.layout.month_widget_eng;
			}else if(mYear == 2016) {
				// January 2016 starts at index 5 and has 31 days, 36 cells in all, so it joins the
				// six-row list.
				if(mMonth == 1 || mMonth == 7 || mMonth == 10)
					widget_layout_id = R.layout.month_widget_sep_dec_eng;
				else
					widget_layout_id = R.layout.month_widget_eng;
			}else if(mYear == 2017) {
				// April 2017 is 6 + 30 = 36 cells, July 6 + 31 = 37 and December 5 + 31 = 36, all
				// beyond five rows.
				if(mMonth == 4 || mMonth == 7 || mMonth == 12)
					widget_layout_id = R.layout.month_widget_sep_dec_eng;
				else
					widget_layout_id = R.layout.month_widget_eng;
			}else if(mYear == 2018) {
				// September 2018 is 6 + 30 = 36 cells and December 6 + 31 = 37.
				if(mMonth == 9 || mMonth == 12)
					widget_layout_id = R.layout.month_widget_sep_dec_eng;
				else
					widget_layout_id = R.layout.month_widget_eng;
			}else if(mYear == 2019) {
				// March 2019 is 5 + 31 = 36 cells and June 6 + 30 = 36.
				if(mMonth == 3 || mMonth == 6)
					widget_layout_id = R.layout.month_widget_sep_dec_eng;
				else
					widget_layout_id = R.layout.month_widget_eng;
			}else{
				// 2020 shares the 2015 six-row months because both tables start May at index 5 and
				// August at index 6.
				if(mYear == 2020 ? (mMonth == 5 || mMonth == 8) : tvSize == 42)
					widget_layout_id = R.layout.month_widget_sep_dec_eng;
				else
					widget_layout_id = R.layout.month_widget_eng;
			}
		}else{
			// These are the same month lists as in the English branch but with the month_widget
			// layouts in place of the _eng ones; any change to a list has to be made in both
			// branches.
			if(mYear == 2015) {
				if(mMonth == 5 || mMonth == 8)
					widget_layout_id = R.layout.month_widget_sep_dec;
				else
					widget_layout_id = R.layout.month_widget;
			}else if(mYear == 2016) {
				if(mMonth == 1 || mMonth == 7 || mMonth == 10)
					widget_layout_id = R.layout.month_widget_sep_dec;
				else
					widget_layout_id = R.layout.month_widget;
			}else if(mYear == 2017) {
				if(mMonth == 4 || mMonth == 7 || mMonth == 12)
					widget_layout_id = R.layout.month_widget_sep_dec;
				else
					widget_layout_id = R.layout.month_widget;
			}else if(mYear == 2018) {
				if(mMonth == 9 || mMonth == 12)
					widget_layout_id = R.layout.month_widget_sep_dec;
				else
					widget_layout_id = R.layout.month_widget;
			}else if(mYear == 2019) {
				if(mMonth == 3 || mMonth == 6)
					widget_layout_id = R.layout.month_widget_sep_dec;
				else
					widget_layout_id = R.layout.month_widget;
			}else{
				if(mYear == 2020 ? (mMonth == 5 || mMonth == 8) : tvSize == 42)
					widget_layout_id = R.layout.month_widget_sep_dec;
				else
					widget_layout_id = R.layout.month_widget;
			}
		}
		// The RemoteViews is built fresh from the chosen layout, so each text, color and intent
		// from an earlier render is dropped and set again below.
		views = new RemoteViews(context.getPackageName(), widget_layout_id);
		// Cell count for the tabled years, set after the layout and before any cell is drawn;
		// years outside 2015 to 2020 match no branch here and keep the tvSize computed from the
		// calendar.
		if(mYear == 2015) {
			if(mMonth == 5 || mMonth == 8)
				tvSize = 42;
			else
				tvSize = 35;
		}else if(mYear == 2016) {
			if(mMonth == 1 || mMonth == 7 || mMonth == 10)
				tvSize = 42;
			else
				tvSize = 35;
		}else if(mYear == 2017) {
			if(mMonth == 4 || mMonth == 7 || mMonth == 12)
				tvSize = 42;
			else
				tvSize = 35;
		}else if(mYear == 2018) {
			if(mMonth == 9 || mMonth == 12)
				tvSize = 42;
			else
				tvSize = 35;
		}else if(mYear == 2019) {
			if(mMonth == 3 || mMonth == 6)
				tvSize = 42;
			else
				tvSize = 35;
		}else if(mYear == 2020) {
			if(mMonth == 5 || mMonth == 8)
				tvSize = 42;
			else
				tvSize = 35;
		}
		// Colors, arrow icons and background are applied only where Util.osAbove21 holds;
		// elsewhere the layout's own colors stay and setScreen uses white day text.
		if(Util.osAbove21()) {
			// These give the labels and cells one color; setScreen, markToday and markHoliday then
			// overwrite individual cells, which is why they run afterwards.
			if(colorWidgetText == Global.WIDGET_TEXT_BLACK) setTextColorBlack();
			else setTextColorWhite();
			setBackgroundColor(colorWidget);
		}
		// Years without a data table were filled from the calendar above.
		if(mYear == 2015) {
			// Each initMonthData method first loads vHoliday and then sets monthStartIndex,
			// daysOfMonth and startDayOfYear for mMonth.
			initMonthData2015();
		}else if(mYear == 2016) {
			initMonthData2016();
		}else if(mYear == 2017) {
			initMonthData2017();
		}else if(mYear == 2018) {
			initMonthData2018();
		}else if(mYear == 2019) {
			initMonthData2019();
		}else if(mYear == 2020) {
			initMonthData2020();
		}
		// setScreen writes the text and base color of every cell, markToday recolors one cell, and
		// markHoliday runs last; on a holiday that is also today, the red or green text therefore
		// replaces today's text color, while a yellow background set on newer systems remains.
		setScreen();
		markToday();
		markHoliday();
		// The header is built from the packed yyyymm, so it names the month on screen, which is
		// not necessarily the current one.
		views.setTextViewText(R.id.tvDate, Util.convYYYYMMtoMMMyyyy(yyyymm));
    	// Register an onClickListener to return to activity
        Intent intent = new Intent(Intent.ACTION_MAIN, null );
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // ACTION_MAIN with the launcher category and an explicit component opens MonthView;
        // FLAG_ACTIVITY_NEW_TASK is set because the launch comes from the widget and not from an
        // activity.
        ComponentName cn = new ComponentName("com.app.TWCalendarOnly2014", "com.app.TWCalendarOnly2014.MonthView");
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        // A tap anywhere on month_widget_layout fires this intent, apart from the arrow buttons,
        // which get their own intents next.
        views.setOnClickPendingIntent(R.id.month_widget_layout, pendingIntent);
        // The next and previous buttons broadcast to HKcalWidgetProvider. Both use request code 0
        // but differ in action, so the system keeps them as two separate PendingIntents.
        views.setOnClickPendingIntent(R.id.btnRight, getPendingSelfIntent(
        		context, "HKCALENDARWIDGET_NEXT"));
        views.setOnClickPendingIntent(R.id.btnLeft, getPendingSelfIntent(
        		context, "HKCALENDARWIDGET_PREV"));
		// Updating through the provider's ComponentName sends the same views to every instance of
		// this widget, not only to mAppWidgetId.
		ComponentName thisWidget = new ComponentName(context, HKcalWidgetProvider.class);
		appWidgetManager.updateAppWidget(thisWidget, views);
		// set alarm to broadcast update
    	AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    	Calendar alarmCal;
    	// At hour 23 the next refresh is placed at the time Util.getTomorrow returns; at any other
    	// hour it is 60 * 60 = 3600 seconds ahead.
    	if(Util.getHour() == 23) {
    		// next alarm on tomorrow
    		alarmCal = Util.getTomorrow();
    	}else{
    		// next alarm 1 hour later
    		alarmCal = Util.getTimeAfterInSecs(60 * 60);
    	}
    	// Each render arms one alarm that broadcasts to WidgetUpdateReceiver; FLAG_ONE_SHOT lets
    	// the PendingIntent fire once, so the hourly chain goes on only while renders keep arming
    	// new alarms.
    	Intent alarmIntent = new Intent(context, WidgetUpdateReceiver.class);
    	PendingIntent pi = PendingIntent.getBroadcast(context, 1, alarmIntent, 
    			PendingIntent.FLAG_ONE_SHOT);
    	// RTC alarms do not wake a sleeping device; an alarm that falls due during sleep is
    	// delivered at the next wake-up, and on newer systems set is inexact, so delivery can come
    	// later than alarmCal.
    	am.set(AlarmManager.RTC, alarmCal.getTimeInMillis(), pi);
	}
	
	/**
	 * Loads holidays and then sets the grid geometry for mMonth from a fixed 2015 table; a month
	 * outside 1 to 12 leaves the previous geometry in place. Each start index equals the previous
	 * month's index plus its length, mod 7: January is 4 + 31 = 35, which fits five rows, and 35 %
	 * 7 = 0 is February's index.
	 */
	public static void initMonthData2015() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		switch(mMonth) {
		case 1:
			monthStartIndex = 4;
			daysOfMonth = 31;
			startDayOfYear = 1;
			break;
		case 2:
			monthStartIndex = 0;
			daysOfMonth = 28;
			startDayOfYear = 32;
			break;
		// startDayOfYear adds up the earlier month lengths: 1 + 31 = 32 for February and 32 + 28 =
		// 60 for March.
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
		default:
			break;
		}
	}

	/**
	 * Same structure as initMonthData2015 for a leap year. January's index 5 follows from the 2015
	 * December entry, (2 + 31) % 7 = 5.
	 */
	public static void initMonthData2016() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		switch(mMonth) {
		case 1:
			monthStartIndex = 5;
			daysOfMonth = 31;
			startDayOfYear = 1;
			break;
		case 2:
			monthStartIndex = 1;
			// Leap February, so every later startDayOfYear in this table is one higher than in
			// 2015.
			daysOfMonth = 29;
			startDayOfYear = 32;
			break;
		case 3:
			monthStartIndex = 2;
			daysOfMonth = 31;
			// 32 + 29 = 61, one more than the 2015 value because of the leap day.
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
		default:
			break;
		}
	}

	/**
	 * Same structure for 2017, whose January starts at index 0 because the 2016 December entry
	 * gives (4 + 31) % 7 = 0. The six-row months are April, July and December, as listed in
	 * updateAppWidget.
	 */
	public static void initMonthData2017() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		switch(mMonth) {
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
		default:
			break;
		}
	}

	/**
	 * Same structure for 2018. September (6 + 30) and December (6 + 31) are the months that need a
	 * sixth row.
	 */
	public static void initMonthData2018() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		switch(mMonth) {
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
		default:
			break;
		}
	}

	/**
	 * Same structure for 2019. March (5 + 31) and June (6 + 30) are the months that need a sixth
	 * row.
	 */
	public static void initMonthData2019() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		switch(mMonth) {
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
		default:
			break;
		}
	}

	/**
	 * Same structure for the leap year 2020. From March to December the start indices equal those
	 * of 2015, which is why updateAppWidget gives both years the same six-row months, while
	 * startDayOfYear runs one higher from March onward.
	 */
	public static void initMonthData2020() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		switch(mMonth) {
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
		default:
			break;
		}
	}

	/**
	 * Fills the grid in three runs: blank cells before day 1, the day numbers, then blank cells up
	 * to tvSize. Days below 10 get a leading space so that each cell holds two characters. Blank
	 * cells get two spaces in the background color, and on newer systems every written cell gets a
	 * transparent background, which also clears a yellow highlight from a previous render. It
	 * reads monthStartIndex, daysOfMonth and tvSize, so these must already be set for the month.
	 */
	public static void setScreen() {
		int colorBg, colorFg;
		// Both branches use colorWidget for blank cells; only the day-number color changes, black
		// for the black-text setting on newer systems and white in every other case.
		if(colorWidgetText == Global.WIDGET_TEXT_BLACK && Util.osAbove21()) {
			colorBg = colorWidget;
			colorFg = Color.BLACK;
		}else{
			colorBg = colorWidget;
			colorFg = Color.WHITE;
		}
		// With monthStartIndex 0 this loop does nothing and day 1 lands in cell 0.
		for(int i=0; i<monthStartIndex; i++) {
			setViewText(i, "  ");
			setTextColor(i, colorBg);
			if(Util.osAbove21()) setViewBackground(i, Color.TRANSPARENT);
		}
		String sDay;
		int day;
		for(int i=monthStartIndex; i<monthStartIndex+daysOfMonth; i++) {
			// Cell i holds day i - monthStartIndex + 1; with a start index of 4, cell 4 shows day
			// 1 and cell 34 shows day 31.
			day = (i - monthStartIndex + 1);
			
			if(day > 9) {
				sDay = String.valueOf(day);
			}else{
				sDay = " " + String.valueOf(day);
			}
			setViewText(i, sDay);
			setTextColor(i, colorFg);
			if(Util.osAbove21()) setViewBackground(i, Color.TRANSPARENT);
		}
		// Cells from tvSize onward are not written, so in the five-row case cells 35 to 41 keep
		// whatever the layout gives them.
		for(int i=monthStartIndex+daysOfMonth; i<tvSize; i++) {
			setViewText(i, "  ");
			setTextColor(i, colorBg);
			if(Util.osAbove21()) setViewBackground(i, Color.TRANSPARENT);
		}
	}
	
	/**
	 * Highlights today's cell only when the displayed month is the current one and today's day of
	 * year falls inside it. For example, a day of year of 69 with startDayOfYear 60 and start
	 * index 0 gives cell 9, which holds day 10. Newer systems show black text on yellow, older
	 * ones yellow text.
	 */
	public static void markToday() {
		dayOfYear = Util.getDayOfYear();
		dayOfMonth = Util.getDayOfMonth();
		if(mYear == mCurYear && mMonth == mCurMonth 
				&& dayOfYear >= startDayOfYear && dayOfYear < startDayOfYear + daysOfMonth) {
			todayViewIdx = dayOfYear - startDayOfYear + monthStartIndex;
			if(Util.osAbove21()) {
				setTextColor(todayViewIdx, Color.BLACK);
				setViewBackground(todayViewIdx, Color.YELLOW);
			}else{
				setTextColor(todayViewIdx, Color.YELLOW);
			}
		}
	}

	/**
	 * Gives the highlighted cell white text and, on newer systems, a transparent background, then
	 * clears todayViewIdx; when no cell is highlighted it does nothing.
	 */
	public static void unmarkToday() {
		if(todayViewIdx >= 0) {
			if(Util.osAbove21()) {
				setTextColor(todayViewIdx, Color.WHITE);
				setViewBackground(todayViewIdx, Color.TRANSPARENT);
			}else{
				setTextColor(todayViewIdx, Color.WHITE);
			}
			todayViewIdx = -1;
		}
	}

	/**
	 * Colors the Sunday column red first, then each vHoliday day red, then a fixed set of cells
	 * green for each tabled year and month. Cell 0 is colored only when day 1 sits in it, since
	 * otherwise it is padding, and cell 35 only when the six-row grid is in use.
	 */
	public static void markHoliday() {
		int holiday;
		if(monthStartIndex == 0)
			setTextColor(0, Color.RED);
		setTextColor(7, Color.RED);
		setTextColor(14, Color.RED);
		setTextColor(21, Color.RED);
		setTextColor(28, Color.RED);
		if(tvSize > 35)
			setTextColor(35, Color.RED);
		// Each entry is a day number; day 25 in a month that starts at index 2 lands in cell 2 +
		// 25 - 1 = 26.
		for(int i=0; i<vHoliday.size(); i++) {
			holiday = vHoliday.get(i);
			setTextColor(monthStartIndex + holiday - 1, Color.RED);
		}
		// The green lists below are cell indices, not day numbers, so they line up only with the
		// start index in that year's table; changing a table entry means shifting these indices as
		// well. Years outside 2015 to 2020 get no green cells.
		final int hkholidayGreen = Global.COLOR_GREEN;
		if(mYear == 2015) {
		    if(mMonth == 1) {
		    	// No extra
		    }
		    else if(mMonth == 2) {
		    	setTextColor(3, hkholidayGreen);
		    }
		    else if(mMonth == 3) {
		    	setTextColor(4, hkholidayGreen);
		    	setTextColor(7, hkholidayGreen);
		    	setTextColor(11, hkholidayGreen);
		    	setTextColor(20, hkholidayGreen);
		    	setTextColor(28, hkholidayGreen);
		    }
		    else if(mMonth == 4) {
		    	setTextColor(9, hkholidayGreen);
		    }
		    else if(mMonth == 5) {
		    	setTextColor(5, hkholidayGreen);
		    	setTextColor(7, hkholidayGreen);
		    	setTextColor(8, hkholidayGreen);
		    	setTextColor(14, hkholidayGreen);
		    	setTextColor(15, hkholidayGreen);
		    	setTextColor(29, hkholidayGreen);
		    }
		    else if(mMonth == 6) {
		    	setTextColor(3, hkholidayGreen);
		    	setTextColor(21, hkholidayGreen);
		    	setTextColor(28, hkholidayGreen);
		    }
		    else if(mMonth == 7) {
		    	// No extra
		    }
		    else if(mMonth == 8) {
		    	setTextColor(13, hkholidayGreen);
		    	setTextColor(25, hkholidayGreen);
		    	setTextColor(33, hkholidayGreen);
		    }
		    else if(mMonth == 9) {
		    	setTextColor(4, hkholidayGreen);
		    }
		    else if(mMonth == 10) {
		    	setTextColor(24, hkholidayGreen);
		    	setTextColor(28, hkholidayGreen);
		    }
		    else if(mMonth == 11) {
		    	setTextColor(11, hkholidayGreen);
		    	setTextColor(25, hkholidayGreen);
		    }
		    else if(mMonth == 12) {
		    	setTextColor(23, hkholidayGreen);
		    	setTextColor(26, hkholidayGreen);
		    }
		}else if(mYear == 2016) {
		    if(mMonth == 1) {
		    	// No extra
		    }
		    else if(mMonth == 2) {
		    	setTextColor(4, hkholidayGreen);
		    	setTextColor(22, hkholidayGreen);
		    }
		    else if(mMonth == 3) {
		    	setTextColor(9, hkholidayGreen);
		    	setTextColor(11, hkholidayGreen);
		    	setTextColor(13, hkholidayGreen);
		    	setTextColor(28, hkholidayGreen);
		    	setTextColor(30, hkholidayGreen);
		    }
		    else if(mMonth == 4) {
		    	setTextColor(25, hkholidayGreen);
		    	setTextColor(33, hkholidayGreen);
		    }
		    else if(mMonth == 5) {
		    	setTextColor(3, hkholidayGreen);
		    	setTextColor(7, hkholidayGreen);
		    	setTextColor(13, hkholidayGreen);
		    }
		    else if(mMonth == 6) {
		    	setTextColor(5, hkholidayGreen);
		    	setTextColor(19, hkholidayGreen);
		    	setTextColor(21, hkholidayGreen);
		    }
		    else if(mMonth == 7) {
		    	// No extra
		    }
		    else if(mMonth == 8) {
		    	setTextColor(8, hkholidayGreen);
		    	setTextColor(9, hkholidayGreen);
		    	setTextColor(17, hkholidayGreen);
		    }
		    else if(mMonth == 9) {
		    	setTextColor(6, hkholidayGreen);
		    	setTextColor(31, hkholidayGreen);
		    }
		    else if(mMonth == 10) {
		    	setTextColor(14, hkholidayGreen);
		    	setTextColor(26, hkholidayGreen);
		    	setTextColor(30, hkholidayGreen);
		    }
		    else if(mMonth == 11) {
		    	setTextColor(13, hkholidayGreen);
		    	setTextColor(15, hkholidayGreen);
		    }
		    else if(mMonth == 12) {
		    	setTextColor(24, hkholidayGreen);
		    	setTextColor(28, hkholidayGreen);
		    }
		}else if(mYear == 2017) {
		    if(mMonth == 1) {
		    	// No extra
		    }
		    else if(mMonth == 2) {
		    	setTextColor(6, hkholidayGreen);
		    	setTextColor(13, hkholidayGreen);
				setTextColor(29, hkholidayGreen);
		    }
		    else if(mMonth == 3) {
		    	setTextColor(10, hkholidayGreen);
		    	setTextColor(14, hkholidayGreen);
		    	setTextColor(18, hkholidayGreen);
		    	setTextColor(31, hkholidayGreen);
		    }
		    else if(mMonth == 4) {
		    	setTextColor(16, hkholidayGreen);
		    	setTextColor(21, hkholidayGreen);
		    	setTextColor(24, hkholidayGreen);
		    }
		    else if(mMonth == 5) {
		    	setTextColor(1, hkholidayGreen);
		    	setTextColor(3, hkholidayGreen);
		    	setTextColor(4, hkholidayGreen);
		    	setTextColor(14, hkholidayGreen);
		    }
		    else if(mMonth == 6) {
		    	setTextColor(6, hkholidayGreen);
		    	setTextColor(10, hkholidayGreen);
		    	setTextColor(21, hkholidayGreen);
		    }
		    else if(mMonth == 7) {
		    	setTextColor(22, hkholidayGreen);
		    }
		    else if(mMonth == 8) {
		    	setTextColor(9, hkholidayGreen);
		    	setTextColor(29, hkholidayGreen);
		    }
		    else if(mMonth == 9) {
		    	setTextColor(7, hkholidayGreen);
		    	setTextColor(9, hkholidayGreen);
		    	setTextColor(32, hkholidayGreen);
		    }
		    else if(mMonth == 10) {
		    	setTextColor(20, hkholidayGreen);
		    	setTextColor(24, hkholidayGreen);
		    	setTextColor(27, hkholidayGreen);
		    }
		    else if(mMonth == 11) {
		    	setTextColor(14, hkholidayGreen);
		    }
		    else if(mMonth == 12) {
		    	setTextColor(6, hkholidayGreen);
		    	setTextColor(26, hkholidayGreen);
		    	setTextColor(29, hkholidayGreen);
		    }
		}else if(mYear == 2018) {
		    if(mMonth == 1) {
		    	// No extra
		    }
		    else if(mMonth == 2) {
		    	setTextColor(7, hkholidayGreen);
		    }
		    else if(mMonth == 3) {
		    	setTextColor(5, hkholidayGreen);
		    	setTextColor(11, hkholidayGreen);
		    	setTextColor(15, hkholidayGreen);
		    	setTextColor(21, hkholidayGreen);
		    	setTextColor(32, hkholidayGreen);
		    }
		    else if(mMonth == 4) {
		    	setTextColor(0, hkholidayGreen);
		    	setTextColor(29, hkholidayGreen);
		    }
		    else if(mMonth == 5) {
		    	setTextColor(2, hkholidayGreen);
		    	setTextColor(5, hkholidayGreen);
		    	setTextColor(9, hkholidayGreen);
		    	setTextColor(14, hkholidayGreen);
		    	setTextColor(23, hkholidayGreen);
		    }
		    else if(mMonth == 6) {
		    	setTextColor(7, hkholidayGreen);
		    	setTextColor(21, hkholidayGreen);
		    	setTextColor(30, hkholidayGreen);
		    }
		    else if(mMonth == 7) {
		    	// No extra
		    }
		    else if(mMonth == 8) {
		    	setTextColor(7, hkholidayGreen);
		    	setTextColor(10, hkholidayGreen);
		    	setTextColor(19, hkholidayGreen);
		    	setTextColor(27, hkholidayGreen);
		    }
		    else if(mMonth == 9) {
		    	setTextColor(8, hkholidayGreen);
		    	setTextColor(33, hkholidayGreen);
		    }
		    else if(mMonth == 10) {
		    	setTextColor(17, hkholidayGreen);
		    	setTextColor(21, hkholidayGreen);
		    	setTextColor(25, hkholidayGreen);
		    }
		    else if(mMonth == 11) {
		    	setTextColor(15, hkholidayGreen);
		    	setTextColor(25, hkholidayGreen);
		    }
		    else if(mMonth == 12) {
		    	setTextColor(26, hkholidayGreen);
		    	setTextColor(30, hkholidayGreen);
		    }
		}else if(mYear == 2019) {
		    if(mMonth == 1) {
		    	// No extra
		    }
		    else if(mMonth == 2) {
		    	setTextColor(23, hkholidayGreen);
		    }
		    else if(mMonth == 3) {
		    	setTextColor(12, hkholidayGreen);
		    	setTextColor(16, hkholidayGreen);
		    	setTextColor(29, hkholidayGreen);
		    	setTextColor(33, hkholidayGreen);
		    }
		    else if(mMonth == 4) {
		    	setTextColor(19, hkholidayGreen);
		    	setTextColor(21, hkholidayGreen);
		    	setTextColor(27, hkholidayGreen);
		    }
		    else if(mMonth == 5) {
		    	setTextColor(3, hkholidayGreen);
		    	setTextColor(6, hkholidayGreen);
		    	setTextColor(14, hkholidayGreen);
		    }
		    else if(mMonth == 6) {
		    	setTextColor(8, hkholidayGreen);
		    	setTextColor(20, hkholidayGreen);
		    	setTextColor(21, hkholidayGreen);
		    }
		    else if(mMonth == 7) {
		    	setTextColor(26, hkholidayGreen);
		    }
		    else if(mMonth == 8) {
		    	setTextColor(10, hkholidayGreen);
		    	setTextColor(11, hkholidayGreen);
		    	setTextColor(18, hkholidayGreen);
		    }
		    else if(mMonth == 9) {
		    	setTextColor(2, hkholidayGreen);
		    	setTextColor(27, hkholidayGreen);
		    }
		    else if(mMonth == 10) {
		    	setTextColor(8, hkholidayGreen);
		    	setTextColor(22, hkholidayGreen);
		    	setTextColor(26, hkholidayGreen);
		    }
		    else if(mMonth == 11) {
		    	setTextColor(15, hkholidayGreen);
		    	setTextColor(16, hkholidayGreen);
		    }
		    else if(mMonth == 12) {
		    	setTextColor(21, hkholidayGreen);
		    	setTextColor(24, hkholidayGreen);
		    }
		}else if(mYear == 2020) {
		    if(mMonth == 1) {
		    	// No extra
		    }
		    else if(mMonth == 2) {
		    	setTextColor(9, hkholidayGreen);
		    	setTextColor(13, hkholidayGreen);
		    	setTextColor(29, hkholidayGreen);
		    }
		    else if(mMonth == 3) {
		    	setTextColor(7, hkholidayGreen);
		    	setTextColor(11, hkholidayGreen);
		    	setTextColor(28, hkholidayGreen);
		    }
		    else if(mMonth == 4) {
		    	setTextColor(9, hkholidayGreen);
		    	setTextColor(14, hkholidayGreen);
		    	setTextColor(17, hkholidayGreen);
		    	setTextColor(32, hkholidayGreen);
		    }
		    else if(mMonth == 5) {
		    	setTextColor(5, hkholidayGreen);
		    	setTextColor(8, hkholidayGreen);
		    	setTextColor(14, hkholidayGreen);
		    }
		    else if(mMonth == 6) {
		    	setTextColor(3, hkholidayGreen);
		    	setTextColor(21, hkholidayGreen);
		    }
		    else if(mMonth == 7) {
		    	setTextColor(5, hkholidayGreen);
		    }
		    else if(mMonth == 8) {
		    	setTextColor(13, hkholidayGreen);
		    	setTextColor(18, hkholidayGreen);
		    	setTextColor(30, hkholidayGreen);
		    }
		    else if(mMonth == 9) {
		    	setTextColor(3, hkholidayGreen);
		    	setTextColor(4, hkholidayGreen);
		    	setTextColor(29, hkholidayGreen);
		    }
		    else if(mMonth == 10) {
		    	setTextColor(24, hkholidayGreen);
		    	setTextColor(28, hkholidayGreen);
		    }
		    else if(mMonth == 11) {
		    	setTextColor(11, hkholidayGreen);
		    	setTextColor(28, hkholidayGreen);
		    }
		    else if(mMonth == 12) {
		    	setTextColor(22, hkholidayGreen);
		    	setTextColor(26, hkholidayGreen);
		    }
		}
	}
	
	/**
	 * Maps cell index 0 to 41 onto monthView1 to monthView42 and sets that view's text; any other
	 * index matches no case and is ignored. It writes into the static views, so updateAppWidget
	 * must have created them first.
	 */
	public static void setViewText(int idx, String day) {
		switch(idx) {
		case 0: views.setTextViewText(R.id.monthView1, day); break;
		case 1: views.setTextViewText(R.id.monthView2, day); break;
		case 2: views.setTextViewText(R.id.monthView3, day); break;
		case 3: views.setTextViewText(R.id.monthView4, day); break;
		case 4: views.setTextViewText(R.id.monthView5, day); break;
		case 5: views.setTextViewText(R.id.monthView6, day); break;
		case 6: views.setTextViewText(R.id.monthView7, day); break;
		case 7: views.setTextViewText(R.id.monthView8, day); break;
		case 8: views.setTextViewText(R.id.monthView9, day); break;
		case 9: views.setTextViewText(R.id.monthView10, day); break;
		case 10: views.setTextViewText(R.id.monthView11, day); break;
		case 11: views.setTextViewText(R.id.monthView12, day); break;
		case 12: views.setTextViewText(R.id.monthView13, day); break;
		case 13: views.setTextViewText(R.id.monthView14, day); break;
		case 14: views.setTextViewText(R.id.monthView15, day); break;
		case 15: views.setTextViewText(R.id.monthView16, day); break;
		case 16: views.setTextViewText(R.id.monthView17, day); break;
		case 17: views.setTextViewText(R.id.monthView18, day); break;
		case 18: views.setTextViewText(R.id.monthView19, day); break;
		case 19: views.setTextViewText(R.id.monthView20, day); break;
		case 20: views.setTextViewText(R.id.monthView21, day); break;
		case 21: views.setTextViewText(R.id.monthView22, day); break;
		case 22: views.setTextViewText(R.id.monthView23, day); break;
		case 23: views.setTextViewText(R.id.monthView24, day); break;
		case 24: views.setTextViewText(R.id.monthView25, day); break;
		case 25: views.setTextViewText(R.id.monthView26, day); break;
		case 26: views.setTextViewText(R.id.monthView27, day); break;
		case 27: views.setTextViewText(R.id.monthView28, day); break;
		case 28: views.setTextViewText(R.id.monthView29, day); break;
		case 29: views.setTextViewText(R.id.monthView30, day); break;
		case 30: views.setTextViewText(R.id.monthView31, day); break;
		case 31: views.setTextViewText(R.id.monthView32, day); break;
		case 32: views.setTextViewText(R.id.monthView33, day); break;
		case 33: views.setTextViewText(R.id.monthView34, day); break;
		case 34: views.setTextViewText(R.id.monthView35, day); break;
		case 35: views.setTextViewText(R.id.monthView36, day); break;
		case 36: views.setTextViewText(R.id.monthView37, day); break;
		case 37: views.setTextViewText(R.id.monthView38, day); break;
		case 38: views.setTextViewText(R.id.monthView39, day); break;
		case 39: views.setTextViewText(R.id.monthView40, day); break;
		case 40: views.setTextViewText(R.id.monthView41, day); break;
		case 41: views.setTextViewText(R.id.monthView42, day); break;
		}
	}
	
	/**
	 * Same index-to-view mapping as setViewText, setting one cell's text color; the overload below
	 * that takes only a color recolors the whole grid at once.
	 */
	public static void setTextColor(int idx, int color) {
		switch(idx) {
		case 0: views.setTextColor(R.id.monthView1, color); break;
		case 1: views.setTextColor(R.id.monthView2, color); break;
		case 2: views.setTextColor(R.id.monthView3, color); break;
		case 3: views.setTextColor(R.id.monthView4, color); break;
		case 4: views.setTextColor(R.id.monthView5, color); break;
		case 5: views.setTextColor(R.id.monthView6, color); break;
		case 6: views.setTextColor(R.id.monthView7, color); break;
		case 7: views.setTextColor(R.id.monthView8, color); break;
		case 8: views.setTextColor(R.id.monthView9, color); break;
		case 9: views.setTextColor(R.id.monthView10, color); break;
		case 10: views.setTextColor(R.id.monthView11, color); break;
		case 11: views.setTextColor(R.id.monthView12, color); break;
		case 12: views.setTextColor(R.id.monthView13, color); break;
		case 13: views.setTextColor(R.id.monthView14, color); break;
		case 14: views.setTextColor(R.id.monthView15, color); break;
		case 15: views.setTextColor(R.id.monthView16, color); break;
		case 16: views.setTextColor(R.id.monthView17, color); break;
		case 17: views.setTextColor(R.id.monthView18, color); break;
		case 18: views.setTextColor(R.id.monthView19, color); break;
		case 19: views.setTextColor(R.id.monthView20, color); break;
		case 20: views.setTextColor(R.id.monthView21, color); break;
		case 21: views.setTextColor(R.id.monthView22, color); break;
		case 22: views.setTextColor(R.id.monthView23, color); break;
		case 23: views.setTextColor(R.id.monthView24, color); break;
		case 24: views.setTextColor(R.id.monthView25, color); break;
		case 25: views.setTextColor(R.id.monthView26, color); break;
		case 26: views.setTextColor(R.id.monthView27, color); break;
		case 27: views.setTextColor(R.id.monthView28, color); break;
		case 28: views.setTextColor(R.id.monthView29, color); break;
		case 29: views.setTextColor(R.id.monthView30, color); break;
		case 30: views.setTextColor(R.id.monthView31, color); break;
		case 31: views.setTextColor(R.id.monthView32, color); break;
		case 32: views.setTextColor(R.id.monthView33, color); break;
		case 33: views.setTextColor(R.id.monthView34, color); break;
		case 34: views.setTextColor(R.id.monthView35, color); break;
		case 35: views.setTextColor(R.id.monthView36, color); break;
		case 36: views.setTextColor(R.id.monthView37, color); break;
		case 37: views.setTextColor(R.id.monthView38, color); break;
		case 38: views.setTextColor(R.id.monthView39, color); break;
		case 39: views.setTextColor(R.id.monthView40, color); break;
		case 40: views.setTextColor(R.id.monthView41, color); break;
		case 41: views.setTextColor(R.id.monthView42, color); break;
		}
	}

	/**
	 * Same mapping, calling setBackgroundColor on the cell through RemoteViews.setInt, the only
	 * way to reach that method on a remote view.
	 */
	private static void setViewBackground(int idx, int color) {
		switch(idx) {
		case 0: views.setInt(R.id.monthView1, "setBackgroundColor", color); break;
		case 1: views.setInt(R.id.monthView2, "setBackgroundColor", color); break;
		case 2: views.setInt(R.id.monthView3, "setBackgroundColor", color); break;
		case 3: views.setInt(R.id.monthView4, "setBackgroundColor", color); break;
		case 4: views.setInt(R.id.monthView5, "setBackgroundColor", color); break;
		case 5: views.setInt(R.id.monthView6, "setBackgroundColor", color); break;
		case 6: views.setInt(R.id.monthView7, "setBackgroundColor", color); break;
		case 7: views.setInt(R.id.monthView8, "setBackgroundColor", color); break;
		case 8: views.setInt(R.id.monthView9, "setBackgroundColor", color); break;
		case 9: views.setInt(R.id.monthView10, "setBackgroundColor", color); break;
		case 10: views.setInt(R.id.monthView11, "setBackgroundColor", color); break;
		case 11: views.setInt(R.id.monthView12, "setBackgroundColor", color); break;
		case 12: views.setInt(R.id.monthView13, "setBackgroundColor", color); break;
		case 13: views.setInt(R.id.monthView14, "setBackgroundColor", color); break;
		case 14: views.setInt(R.id.monthView15, "setBackgroundColor", color); break;
		case 15: views.setInt(R.id.monthView16, "setBackgroundColor", color); break;
		case 16: views.setInt(R.id.monthView17, "setBackgroundColor", color); break;
		case 17: views.setInt(R.id.monthView18, "setBackgroundColor", color); break;
		case 18: views.setInt(R.id.monthView19, "setBackgroundColor", color); break;
		case 19: views.setInt(R.id.monthView20, "setBackgroundColor", color); break;
		case 20: views.setInt(R.id.monthView21, "setBackgroundColor", color); break;
		case 21: views.setInt(R.id.monthView22, "setBackgroundColor", color); break;
		case 22: views.setInt(R.id.monthView23, "setBackgroundColor", color); break;
		case 23: views.setInt(R.id.monthView24, "setBackgroundColor", color); break;
		case 24: views.setInt(R.id.monthView25, "setBackgroundColor", color); break;
		case 25: views.setInt(R.id.monthView26, "setBackgroundColor", color); break;
		case 26: views.setInt(R.id.monthView27, "setBackgroundColor", color); break;
		case 27: views.setInt(R.id.monthView28, "setBackgroundColor", color); break;
		case 28: views.setInt(R.id.monthView29, "setBackgroundColor", color); break;
		case 29: views.setInt(R.id.monthView30, "setBackgroundColor", color); break;
		case 30: views.setInt(R.id.monthView31, "setBackgroundColor", color); break;
		case 31: views.setInt(R.id.monthView32, "setBackgroundColor", color); break;
		case 32: views.setInt(R.id.monthView33, "setBackgroundColor", color); break;
		case 33: views.setInt(R.id.monthView34, "setBackgroundColor", color); break;
		case 34: views.setInt(R.id.monthView35, "setBackgroundColor", color); break;
		case 35: views.setInt(R.id.monthView36, "setBackgroundColor", color); break;
		case 36: views.setInt(R.id.monthView37, "setBackgroundColor", color); break;
		case 37: views.setInt(R.id.monthView38, "setBackgroundColor", color); break;
		case 38: views.setInt(R.id.monthView39, "setBackgroundColor", color); break;
		case 39: views.setInt(R.id.monthView40, "setBackgroundColor", color); break;
		case 40: views.setInt(R.id.monthView41, "setBackgroundColor", color); break;
		case 41: views.setInt(R.id.monthView42, "setBackgroundColor", color); break;
		}
	}
	/**
	 * Same mapping, calling setBackgroundResource with a resource id instead of a color value.
	 */
	private static void setViewBackgroundResource(int idx, int resId) {
		switch(idx) {
		case 0: views.setInt(R.id.monthView1, "setBackgroundResource", resId); break;
		case 1: views.setInt(R.id.monthView2, "setBackgroundResource", resId); break;
		case 2: views.setInt(R.id.monthView3, "setBackgroundResource", resId); break;
		case 3: views.setInt(R.id.monthView4, "setBackgroundResource", resId); break;
		case 4: views.setInt(R.id.monthView5, "setBackgroundResource", resId); break;
		case 5: views.setInt(R.id.monthView6, "setBackgroundResource", resId); break;
		case 6: views.setInt(R.id.monthView7, "setBackgroundResource", resId); break;
		case 7: views.setInt(R.id.monthView8, "setBackgroundResource", resId); break;
		case 8: views.setInt(R.id.monthView9, "setBackgroundResource", resId); break;
		case 9: views.setInt(R.id.monthView10, "setBackgroundResource", resId); break;
		case 10: views.setInt(R.id.monthView11, "setBackgroundResource", resId); break;
		case 11: views.setInt(R.id.monthView12, "setBackgroundResource", resId); break;
		case 12: views.setInt(R.id.monthView13, "setBackgroundResource", resId); break;
		case 13: views.setInt(R.id.monthView14, "setBackgroundResource", resId); break;
		case 14: views.setInt(R.id.monthView15, "setBackgroundResource", resId); break;
		case 15: views.setInt(R.id.monthView16, "setBackgroundResource", resId); break;
		case 16: views.setInt(R.id.monthView17, "setBackgroundResource", resId); break;
		case 17: views.setInt(R.id.monthView18, "setBackgroundResource", resId); break;
		case 18: views.setInt(R.id.monthView19, "setBackgroundResource", resId); break;
		case 19: views.setInt(R.id.monthView20, "setBackgroundResource", resId); break;
		case 20: views.setInt(R.id.monthView21, "setBackgroundResource", resId); break;
		case 21: views.setInt(R.id.monthView22, "setBackgroundResource", resId); break;
		case 22: views.setInt(R.id.monthView23, "setBackgroundResource", resId); break;
		case 23: views.setInt(R.id.monthView24, "setBackgroundResource", resId); break;
		case 24: views.setInt(R.id.monthView25, "setBackgroundResource", resId); break;
		case 25: views.setInt(R.id.monthView26, "setBackgroundResource", resId); break;
		case 26: views.setInt(R.id.monthView27, "setBackgroundResource", resId); break;
		case 27: views.setInt(R.id.monthView28, "setBackgroundResource", resId); break;
		case 28: views.setInt(R.id.monthView29, "setBackgroundResource", resId); break;
		case 29: views.setInt(R.id.monthView30, "setBackgroundResource", resId); break;
		case 30: views.setInt(R.id.monthView31, "setBackgroundResource", resId); break;
		case 31: views.setInt(R.id.monthView32, "setBackgroundResource", resId); break;
		case 32: views.setInt(R.id.monthView33, "setBackgroundResource", resId); break;
		case 33: views.setInt(R.id.monthView34, "setBackgroundResource", resId); break;
		case 34: views.setInt(R.id.monthView35, "setBackgroundResource", resId); break;
		case 35: views.setInt(R.id.monthView36, "setBackgroundResource", resId); break;
		case 36: views.setInt(R.id.monthView37, "setBackgroundResource", resId); break;
		case 37: views.setInt(R.id.monthView38, "setBackgroundResource", resId); break;
		case 38: views.setInt(R.id.monthView39, "setBackgroundResource", resId); break;
		case 39: views.setInt(R.id.monthView40, "setBackgroundResource", resId); break;
		case 40: views.setInt(R.id.monthView41, "setBackgroundResource", resId); break;
		case 41: views.setInt(R.id.monthView42, "setBackgroundResource", resId); break;
		}
	}
	
	/**
	 * Switches both arrow icons to their black drawables and makes the header, the seven labels
	 * and the grid cells black; updateAppWidget calls it only on newer systems, before the
	 * per-cell coloring.
	 */
	private static void setTextColorBlack() {
		views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_black);
		views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_black);
		views.setTextColor(R.id.tvDate, Color.BLACK);
		setTextColor(Color.BLACK);
	}

	/**
	 * White counterpart of setTextColorBlack, with the white arrow drawables.
	 */
	private static void setTextColorWhite() {
		views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_white);
		views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_white);
		views.setTextColor(R.id.tvDate, Color.WHITE);
		setTextColor(Color.WHITE);
	}

	/**
	 * Colors monthLabel1 to monthLabel7 and the cells; monthView36 to monthView42 are colored only
	 * when tvSize is 42, which updateAppWidget has set for the month before it gets here.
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
		if(tvSize == 42) {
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
	 * Colors the top_layout background through the same setInt reflection call used for the cells.
	 */
	private static void setBackgroundColor(int color) {
		views.setInt(R.id.top_layout, "setBackgroundColor", color);
	}

	/**
	 * Loads the display settings from the private myPrefs file into Global and the static fields;
	 * it runs at the start of every render, so a change in preferences takes effect at the next
	 * redraw.
	 */
	public static void getPref(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // updateAppWidget compares this value with Global.ENG to choose the layout language.
        Global.language = myPrefs.getInt("language", Global.CHN);
        Global.country = myPrefs.getString("country", "HK");
        colorWidget = myPrefs.getInt("colorwidget", Global.DEFAULT_COLOR_WIDGET);
        colorWidgetText = myPrefs.getInt("colorwidgettext", Global.WIDGET_TEXT_WHITE);
        // 0 when no month has been stored yet.
        yyyymm = myPrefs.getInt("widgetmonth", 0);
        widgetAction = myPrefs.getInt("widgetaction", Global.WIDGETACTION_UPDATE);
        // A stored widgetcolor of WIDGET_BLACK or WIDGET_WHITE overrides both color values read
        // above; because the default is WIDGET_BLACK, a missing key also gives a black background
        // with white text, and only some other stored value keeps colorwidget and colorwidgettext.
        int oldWidgetColor = myPrefs.getInt("widgetcolor", Global.WIDGET_BLACK);
        if(oldWidgetColor == Global.WIDGET_BLACK){
        	colorWidget = Color.BLACK;
        	colorWidgetText = Global.WIDGET_TEXT_WHITE;
        }else if(oldWidgetColor == Global.WIDGET_WHITE){
        	colorWidget = Color.WHITE;
        	colorWidgetText = Global.WIDGET_TEXT_BLACK;
        }
	}

	/**
	 * Saves the displayed month and writes WIDGETACTION_UPDATE over the stored action;
	 * updateAppWidget calls it on both paths, so the next render starts from this month and this
	 * action.
	 */
	public static void storePref(Context context) {
		SharedPreferences myPrefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = myPrefs.edit();
		editor.putInt("widgetaction", Global.WIDGETACTION_UPDATE);
		editor.putInt("widgetmonth", yyyymm);
		// commit writes before it returns, so the next getPref reads both values.
		editor.commit();
	}

	/**
	 * Builds a broadcast to HKcalWidgetProvider that carries only an action string. With request
	 * code 0 and no flags, an existing PendingIntent with the same action is returned instead of a
	 * new one, and the action is what keeps next and previous apart.
	 */
	public static PendingIntent getPendingSelfIntent(Context context, String action) {
	    Intent intent = new Intent(context, HKcalWidgetProvider.class);
	    intent.setAction(action);
	    return PendingIntent.getBroadcast(context, 0, intent, 0);
	}

	/**
	 * IReportBack callback with an empty body; nothing reported here is kept or shown.
	 */
	@Override
	public void reportBack(String tag, String message) {}
}
