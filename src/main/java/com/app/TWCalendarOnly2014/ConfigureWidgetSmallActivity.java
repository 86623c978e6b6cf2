/*
 * Draws a month grid into a home-screen app widget through RemoteViews, and also acts as the
 * widget's configuration activity. updateAppWidget reads preferences and picks the month to show:
 * the stored month after a scroll, otherwise the current one. It fills monthStartIndex,
 * daysOfMonth, startDayOfYear and vHoliday from a per-year table for 2015 to 2020, or from
 * java.util.Calendar for other years. It then paints the cells, today and the holidays, pushes the
 * views and schedules the next refresh. All state is static and shared, so the steps must run in
 * the order updateAppWidget calls them, and the small setters map a cell index 0 to 41 onto one of
 * 42 day views.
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
 * Passes itself as the IReportBack target to updateAppWidget in onCreate; every drawing member is
 * static and works without an instance.
 */
public class ConfigureWidgetSmallActivity extends Activity implements IReportBack{
	static private String tag =  "ConfigureWidgetSmallActivity";
	
	/**
	 * Read from the "widgetaction" preference by getPref; only Global.WIDGETACTION_SCROLL makes
	 * updateAppWidget show the stored yyyymm instead of the current month.
	 */
	static private int widgetAction = 0;
	
	// this is updated every time
	// widget is tapped
	static private int monthStartIndex = 0;
	/**
	 * Number of day cells to fill, starting at monthStartIndex; together the two bound the
	 * numbered cells as indices monthStartIndex to monthStartIndex + daysOfMonth - 1.
	 */
	static private int daysOfMonth = 31;
	/**
	 * Day of the year of the displayed month's first day, counted from 1; markToday subtracts it
	 * from today's day of year to find the cell.
	 */
	static private int startDayOfYear = 1;
	/**
	 * Holiday day-of-month numbers, counted from 1, filled by HolidayList.initHolidayVector for
	 * the displayed month and read by markHoliday.
	 */
	static private Vector<Integer> vHoliday = new Vector<Integer>();
	
	/**
	 * Cell index last highlighted by markToday, or -1 when no cell is marked; unmarkToday resets
	 * it to -1.
	 */
	static private int todayViewIdx = -1;
	/**
	 * Number of cells in use: 35 for a five-row grid, 42 for six rows. setScreen blanks cells up
	 * to it, and markHoliday and setTextColor(int) touch the sixth row only at 42.
	 */
	static private int tvSize;

	/**
	 * Displayed year and month, with the month from 1 to 12; after a scroll they may differ from
	 * mCurYear and mCurMonth.
	 */
	static private int mYear;
	static private int mMonth;
	
	/**
	 * Year and month of today, refreshed from Util on each updateAppWidget call and compared by
	 * markToday.
	 */
	static private int mCurYear;
	static private int mCurMonth;
	
	
	/**
	 * Rebuilt by every updateAppWidget call from the chosen layout; every setter in the class
	 * writes into this shared instance, so none of them may run before it is created.
	 */
	static private RemoteViews views;
	/**
	 * Today's day of year and day of month, cached by markToday.
	 */
	static private int dayOfYear;
	static private int dayOfMonth;
	
	/**
	 * Widget background color as an ARGB int; getPref may replace it using the older "widgetcolor"
	 * key.
	 */
	static private int colorWidget = 0;
	/**
	 * Compared with Global.WIDGET_TEXT_BLACK to choose the arrow images and the text color on API
	 * 21 and above.
	 */
	static private int colorWidgetText = 0;
	/**
	 * Displayed month packed as year * 100 + month, e.g. 201605 for May 2016; loaded and saved
	 * under "widgetmonth".
	 */
	static private int yyyymm = 0;

	/**
	 * Id of the widget being configured, taken from the launching intent; stays
	 * INVALID_APPWIDGET_ID when the extra is absent.
	 */
	private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	
	
	
	/**
	 * Draws the widget once with the current settings, then opens ActivitySettingCust for color
	 * choices; the configuration result goes back to the launcher only when that activity returns.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The launcher passes the widget id being configured. Without it the activity only logs
		// and closes with no result.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
		    mAppWidgetId = extras.getInt(
		            AppWidgetManager.EXTRA_APPWIDGET_ID, 
		            AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		
		
		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			Log.d(tag, "invalid app widget id");
			finish();
		}
		else {
			
			// Draws the widget before the settings screen opens. updateAppWidget updates through
			// the HKcalWidgetProviderSmall component name, so every instance of that provider is
			// redrawn, not only mAppWidgetId.
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
			updateAppWidget(this, appWidgetManager, this);

			// Request code 1 is not checked in onActivityResult, so any return from this activity
			// finishes configuration.
			Intent intentSetColor = new Intent(this, ActivitySettingCust.class);
			startActivityForResult(intentSetColor, 1);
		}
	}
	
	/*
	 * onActivityResult is called after ActivitySettingCust returns
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent outputIntent) {
		super.onActivityResult(requestCode, resultCode, outputIntent);
		
		// The launcher keeps a configured widget only when the result is RESULT_OK and carries the
		// same widget id. Here that result is returned whatever resultCode ActivitySettingCust
		// gave, so backing out of settings still adds the widget.
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		
		setResult(Activity.RESULT_OK, resultValue);
		finish();
	}
	
	/**
	 * Rebuilds the whole widget and pushes it. It loads prefs, picks and stores the month, fills
	 * month data for years outside the table, chooses the layout, creates the views, sets tvSize
	 * for table years and applies colors. It then fills month data for table years, fills the
	 * cells, marks today and holidays, sets the title and click targets, updates the provider and
	 * arms a one-shot alarm for the next refresh. Each step reads static fields set by an earlier
	 * one.
	 */
	static public void updateAppWidget(Context context,
										AppWidgetManager appWidgetManager,
										IReportBack target) {
		Log.d(tag, "updateAppWidget called ");
		
		// Must come first: it sets widgetAction, yyyymm, the colors and Global.language, which
		// every later step reads.
		getPref(context);
		
		mCurYear = Util.getYear();
		mCurMonth = Util.getMonth();
		
		// After a scroll yyyymm is split into its parts, e.g. 201612 gives mYear 2016 and mMonth
		// 12; storePref then saves it and resets the stored action to update.
		if (widgetAction == Global.WIDGETACTION_SCROLL) {

			mYear = yyyymm / 100;
			mMonth = yyyymm % 100;
			storePref(context);

		} else {
			
			// Any other action returns to the current month and packs it back, e.g. March 2017 is
			// stored as 201703.
			mYear = mCurYear;
			mMonth = mCurMonth;
			yyyymm = mYear * 100 + mMonth;
			storePref(context);
		}
		
		// Years without a month table take their grid from the calendar and their holidays from
		// HolidayList's fallback; the layout below follows this tvSize for them.
		if (mYear < 2015 || mYear > 2020) {
			// The value passed is yyyyMMdd for day 1 of the displayed month, e.g. 203001 * 100 + 1
			// = 20300101.
			Calendar first = Util.convYYYYMMDDToCalendar(yyyymm * 100 + 1);
			// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 puts Sunday in
			// column 0, matching the start indices in the tables below.
			monthStartIndex = first.get(Calendar.DAY_OF_WEEK) - 1;
			// getActualMaximum gives the real length of this month, e.g. 29 for a leap February.
			daysOfMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
			startDayOfYear = first.get(Calendar.DAY_OF_YEAR);
			// Six rows are needed when the last day falls past cell 34. A start index of 6 with 31
			// days gives 37 > 35, so tvSize is 42; a start of 0 with 28 days gives exactly 35.
			tvSize = monthStartIndex + daysOfMonth > 35 ? 42 : 35;
			// Holidays are loaded here because the initMonthData methods, which load them for
			// table years, are not called for these years.
			HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		}
		// Chosen per language. The month_widget_sep_dec_small layouts are used for exactly the
		// table months that get tvSize 42 below, so keep the two lists in step when changing
		// either.
		int widget_layout_id;

		// Global.language comes from getPref; any value other than Global.ENG falls through to the
		// Chinese layouts.
		if (Global.language == Global.ENG) {

			if (mYear == 2015) {

				if (mMonth == 5 || mMonth == 8) {
					widget_layout_id = R.layout.month_widget_sep_dec_small_eng;
				} else {
					widget_layout_id = R.layout.month_widget_small_eng;
				}
			} else if (mYear == 2016) {

				if (mMonth == 1 || mMonth == 7 || mMonth == 10) {
					widget_layout_id = R.layout.month_widget_sep_dec_small_eng;
				} else {
					widget_layout_id = R.layout.month_widget_small_eng;
				}

			} else if (mYear == 2017) {

				if (mMonth == 4 || mMonth == 7 || mMonth == 12) {
					widget_layout_id = R.layout.month_widget_sep_dec_small_eng;
				} else {
					widget_layout_id = R.layout.month_widget_small_eng;
				}

			} else if (mYear == 2018) {

				if (mMonth == 9 || mMonth == 12) {
					widget_layout_id = R.layout.month_widget_sep_dec_small_eng;
				} else {
					widget_layout_id = R.layout.month_widget_small_eng;
				}

			} else if (mYear == 2019) {

				if (mMonth == 3 || mMonth == 6) {
					widget_layout_id = R.layout.month_widget_sep_dec_small_eng;
				} else {
					widget_layout_id = R.layout.month_widget_small_eng;
				}				
	
			} else {

				// 2020 uses months 5 and 8 for the six-row layout, the same months as 2015;
				// years without a table follow tvSize.
				if (mYear == 2020 ? (mMonth == 5 || mMonth == 8) : tvSize == 42) {
					widget_layout_id = R.layout.month_widget_sep_dec_small_eng;
				} else {
					widget_layout_id = R.layout.month_widget_small_eng;
				}
			}

		} else { // Chinese

			if (mYear == 2015) {

				if (mMonth == 5 || mMonth == 8) {
					widget_layout_id = R.layout.month_widget_sep_dec_small;
				} else {
					widget_layout_id = R.layout.month_widget_small;
				}
			} else if (mYear == 2016) {

				if (mMonth == 1 || mMonth == 7 || mMonth == 10) {
					widget_layout_id = R.layout.month_widget_sep_dec_small;
				} else {
					widget_layout_id = R.layout.month_widget_small;
				}

			} else if (mYear == 2017) {

				if (mMonth == 4 || mMonth == 7 || mMonth == 12) {
					widget_layout_id = R.layout.month_widget_sep_dec_small;
				} else {
					widget_layout_id = R.layout.month_widget_small;
				}

			} else if (mYear == 2018) {

				if (mMonth == 9 || mMonth == 12) {
					widget_layout_id = R.layout.month_widget_sep_dec_small;
				} else {
					widget_layout_id = R.layout.month_widget_small;
				}

			} else if (mYear == 2019) {

				if (mMonth == 3 || mMonth == 6) {
					widget_layout_id = R.layout.month_widget_sep_dec_small;
				} else {
					widget_layout_id = R.layout.month_widget_small;
				}				

			} else {

				if (mYear == 2020 ? (mMonth == 5 || mMonth == 8) : tvSize == 42) {
					widget_layout_id = R.layout.month_widget_sep_dec_small;
				} else {
					widget_layout_id = R.layout.month_widget_small;
				}
			}
		}

		// Created only after the layout is known; a fresh RemoteViews on each call means no action
		// recorded for the previous month stays in this object.
		views = new RemoteViews(context.getPackageName(), widget_layout_id);
		// tvSize is 42 when the first day's cell plus the days of the month passes 35. For
		// example, May 2015 starts at index 5 and has 31 days, 5 + 31 = 36, so it needs a sixth
		// row. For years outside 2015 to 2020 no branch matches and tvSize keeps the value set
		// from the calendar above.
		if (mYear == 2015) {

			if (mMonth == 5 || mMonth == 8) {
				tvSize = 42;
			} else {
				tvSize = 35;
			}

		} else if (mYear == 2016) {

			if (mMonth == 1 || mMonth == 7 || mMonth == 10) {
				tvSize = 42;
			} else {
				tvSize = 35;
			}

		} else if (mYear == 2017) {

			if (mMonth == 4 || mMonth == 7 || mMonth == 12) {
				tvSize = 42;
			} else {
				tvSize = 35;
			}

		} else if (mYear == 2018) {

			if (mMonth == 9 || mMonth == 12) {
				tvSize = 42;
			} else {
				tvSize = 35;
			}

		} else if (mYear == 2019) {

			if (mMonth == 3 || mMonth == 6) {
				tvSize = 42;
			} else {
				tvSize = 35;
			}

		} else if (mYear == 2020) {

			if (mMonth == 5 || mMonth == 8) {
				tvSize = 42;
			} else {
				tvSize = 35;
			}
		}
		
		
		// Color changes apply only when Util.osAbove21 is true; below that, only the per-cell
		// colors set in setScreen and the markers change.
		if (Util.osAbove21()) {
			// setTextColorBlack and setTextColorWhite read tvSize, so they must follow the tvSize
			// block above.
			if (colorWidgetText == Global.WIDGET_TEXT_BLACK) {
				setTextColorBlack();
			} else {
				setTextColorWhite();
			}
		
			// Colors the root layout with colorWidget; on API 21 and above setScreen gives every
			// cell a transparent background, so this color shows through.
			setBackgroundColor(colorWidget);
		}

		// This must run before setScreen, markToday and markHoliday, which all read
		// monthStartIndex, daysOfMonth, startDayOfYear and vHoliday. For years outside 2015 to
		// 2020 those were set from the calendar above.
		if (mYear == 2015) {
			initMonthData2015();
		} else if (mYear == 2016) {
			initMonthData2016();
		} else if (mYear == 2017) {
			initMonthData2017();
		} else if (mYear == 2018) {
			initMonthData2018();
		} else if (mYear == 2019) {
			initMonthData2019();
		} else if (mYear == 2020) {
			initMonthData2020();
		}

		// setScreen writes text and base colors to every cell first, and markToday and markHoliday
		// then override single cells. Reversing the order would erase those marks.
		setScreen();
		markToday();
		markHoliday();

		// Title text built from yyyymm by Util.convYYYYMMtoMMMyyyy.
		views.setTextViewText(R.id.tvDate, Util.convYYYYMMtoMMMyyyy(yyyymm));

		// Tapping the widget body opens MonthView; FLAG_ACTIVITY_NEW_TASK is needed because the
		// start comes from outside an activity.
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		ComponentName cn = new ComponentName("com.app.TWCalendarOnly2014",
				"com.app.TWCalendarOnly2014.MonthView");
		intent.setComponent(cn);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, 0);

		views.setOnClickPendingIntent(R.id.month_widget_layout, pendingIntent);
		// The arrows broadcast to HKcalWidgetProviderSmall with different actions. The action is
		// part of intent matching, so NEXT and PREV stay separate PendingIntents even with the
		// same request code.
		views.setOnClickPendingIntent(R.id.btnRight, getPendingSelfIntent(
				context, "HKCALENDARWIDGET_NEXT"));
		views.setOnClickPendingIntent(R.id.btnLeft, getPendingSelfIntent(
				context, "HKCALENDARWIDGET_PREV"));

		ComponentName thisWidget = new ComponentName(context,
				HKcalWidgetProviderSmall.class);
		// Updates every widget of the HKcalWidgetProviderSmall component with the same views.
		appWidgetManager.updateAppWidget(thisWidget, views);

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Calendar alarmCal;
		// At hour 23 the next refresh is set to Util.getTomorrow instead of an hour later;
		// otherwise it is 3600 seconds from now.
		if (Util.getHour() == 23) {
			alarmCal = Util.getTomorrow();
		} else {
			alarmCal = Util.getTimeAfterInSecs(3600); // 1 hour later
		}
		

		Intent alarmIntent = new Intent(context, WidgetUpdateReceiverSmall.class);

		// The broadcast goes to WidgetUpdateReceiverSmall with request code 1 and FLAG_ONE_SHOT.
		// AlarmManager.RTC does not wake a sleeping device, so the alarm is delivered on the next
		// wake after its time.
		PendingIntent pi = PendingIntent.getBroadcast(context, 1, alarmIntent,
				PendingIntent.FLAG_ONE_SHOT);
		am.set(AlarmManager.RTC, alarmCal.getTimeInMillis(), pi);
	}

	/**
	 * Table for 2015: after loading holidays it sets monthStartIndex (0 = Sunday column),
	 * daysOfMonth and startDayOfYear for mMonth. Each case's startDayOfYear is the previous one
	 * plus the previous month's length, e.g. April 91 = March 60 + 31.
	 */
	public static void initMonthData2015() {

		// Loads holidays before the switch, so it runs even when mMonth is out of range.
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
		// A month outside 1 to 12 leaves the three fields at whatever the last call set.
		default:

			break;
		}
	}

	/**
	 * Table for 2016: February has 29 days, so from March on startDayOfYear is one more than in
	 * 2015, e.g. March 61 = 32 + 29.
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
		default:

			break;
		}
	}

	/**
	 * Table for 2017. Start indices count columns from Sunday, e.g. January 0 puts day 1 in the
	 * first column and February 3 puts it in the fourth.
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
		default:

			break;
		}
	}

	/**
	 * Table for 2018. A month whose start index plus length is above 35 needs the six-row entries
	 * in updateAppWidget, e.g. September 6 + 30 = 36 is listed there as six rows.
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
		default:

			break;
		}
	}

	/**
	 * Table for 2019; March 5 + 31 = 36 and June 6 + 30 = 36 are its two six-row months.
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
		default:

			break;
		}
	}

	/**
	 * Table for 2020: as in 2016, February has 29 days and later startDayOfYear values are shifted
	 * by one; May 5 + 31 and August 6 + 31 need six rows.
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
		default:

			break;
		}
	}

	/**
	 * Fills every cell up to tvSize in three runs: blank cells before day 1, numbered cells, and
	 * blank cells after the last day. The foreground is black only when black text is chosen and
	 * the API check passes; otherwise it is white.
	 */
	public static void setScreen() {
		
		int colorBg;
		int colorFg; 
		
		if (colorWidgetText == Global.WIDGET_TEXT_BLACK && Util.osAbove21()) {
			colorBg = colorWidget;
			colorFg = Color.BLACK;
		} else {
			colorBg = colorWidget;
			colorFg = Color.WHITE;
		}
			
		int i;
		// Leading cells get two spaces and the background color as text color. On API 21 and above
		// every cell's background is set transparent, so only markToday adds a fill.
		for (i = 0; i < monthStartIndex; i++) {
			setViewText(i, "  "); // two spaces
			setTextColor(i, colorBg);
			if (Util.osAbove21()) {
				setViewBackground(i, Color.TRANSPARENT);
			}
		}

		for (i = monthStartIndex; i < monthStartIndex + daysOfMonth; i++) {
			int day;
			String sDay;

			// Converts a cell index back to a day, e.g. with start index 3, cell 3 gives day 1 and
			// cell 33 gives day 31.
			day = i - monthStartIndex + 1;

			// Days 1 to 9 get a leading space, so every number is two characters wide, e.g. " 7".
			if (day > 9) {
				sDay = String.valueOf(day);
			} else {
				sDay = " " + String.valueOf(day);
			}

			setViewText(i, sDay);
			setTextColor(i, colorFg);
			if (Util.osAbove21()) {
				setViewBackground(i, Color.TRANSPARENT);
			}
		}

		// Trailing blanks stop at tvSize, so in a five-row grid cells 35 to 41 are not written at
		// all.
		for (i = monthStartIndex + daysOfMonth; i < tvSize; i++) {
			setViewText(i, "  ");
			setTextColor(i, colorBg);
			if (Util.osAbove21()) {
				setViewBackground(i, Color.TRANSPARENT);
			}
		}
	}

	/**
	 * Highlights today's cell only when the displayed month is the current one. The cell comes
	 * from the day of year: March 2015 has startDayOfYear 60 and start index 0, so day of year 65
	 * maps to cell 65 - 60 + 0 = 5.
	 */
	public static void markToday() {

		dayOfYear = Util.getDayOfYear();
		dayOfMonth = Util.getDayOfMonth();

		// The range check limits the index to this month's numbered cells.
		if (mYear == mCurYear && mMonth == mCurMonth
				&& dayOfYear >= startDayOfYear
				&& dayOfYear < startDayOfYear + daysOfMonth) {

			todayViewIdx = dayOfYear - startDayOfYear + monthStartIndex;
			// API 21 and above gets black text on a yellow fill; older versions only turn the text
			// yellow.
			if (Util.osAbove21()) {
				setTextColor(todayViewIdx, Color.BLACK);
				setViewBackground(todayViewIdx, Color.YELLOW);
			} else {
				setTextColor(todayViewIdx, Color.YELLOW);
			}
		}
	}

	/**
	 * Undoes markToday's highlight with white text and, on API 21 and above, a transparent fill.
	 * It then clears todayViewIdx, so a second call does nothing.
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
	 * Colors the Sunday cells and vHoliday days red, then applies fixed per-month green cell
	 * indices for 2015 to 2020. Calls run in order on the same views, so a later color on a cell
	 * wins. Because this runs after markToday, it can replace today's text color but not its
	 * yellow fill.
	 */
	public static void markHoliday() {

		// set Sunday to red
		if (monthStartIndex == 0) {
			// Cell 0 holds a day only when the month starts on Sunday; otherwise it is a blank.
			setTextColor(0, Color.RED);
		}

		// Cells 7, 14, 21 and 28 form the Sunday column of rows two to five and are colored
		// without a check; cell 7 always holds a day, since monthStartIndex is at most 6.
		setTextColor(7, Color.RED);
		setTextColor(14, Color.RED);
		setTextColor(21, Color.RED);
		setTextColor(28, Color.RED);

		// 6 rows only 35 and 42
		if (tvSize > 35) {
			// Cell 35 is the Sunday of the sixth row, present only in a 42-cell grid.
			setTextColor(35, Color.RED);
		}

		// set public holiday to red
		for (int i = 0; i < vHoliday.size(); i++) {
			// Each entry is a day of month counted from 1, e.g. with start index 4, day 1 lands on
			// cell 4 + 1 - 1 = 4.
			int holiday = vHoliday.get(i);
			// An index outside 0 to 41 is ignored by setTextColor's switch.
			setTextColor(monthStartIndex + holiday - 1, Color.RED);
		}

		// 2015
		if (mYear == 2015) {
			// The green entries below are raw cell indices, not days, so they depend on this
			// year's monthStartIndex table; changing a start index means recomputing them. Months
			// with an empty branch get no green cells.
			if (mMonth == 1) {

			} else if (mMonth == 2) {
				setTextColor(3, Global.COLOR_GREEN);
			} else if (mMonth == 3) {
				setTextColor(4, Global.COLOR_GREEN);
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(11, Global.COLOR_GREEN);
				setTextColor(20, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);
			} else if (mMonth == 4) {
				setTextColor(9, Global.COLOR_GREEN);
			} else if (mMonth == 5) {
				setTextColor(5, Global.COLOR_GREEN);
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(8, Global.COLOR_GREEN);
				setTextColor(14, Global.COLOR_GREEN);
				setTextColor(15, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);

			} else if (mMonth == 6) {
				setTextColor(3, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);

			} else if (mMonth == 7) {

			} else if (mMonth == 8) {
				setTextColor(13, Global.COLOR_GREEN);
				setTextColor(25, Global.COLOR_GREEN);
				setTextColor(33, Global.COLOR_GREEN);
			} else if (mMonth == 9) {
				setTextColor(4, Global.COLOR_GREEN);

			} else if (mMonth == 10) {
				setTextColor(24, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);
			} else if (mMonth == 11) {
				setTextColor(11, Global.COLOR_GREEN);
				setTextColor(25, Global.COLOR_GREEN);
			} else if (mMonth == 12) {
				setTextColor(23, Global.COLOR_GREEN);
				setTextColor(26, Global.COLOR_GREEN);
			}

			// 2016
		} else if (mYear == 2016) {
			if (mMonth == 1) {

			} else if (mMonth == 2) {
				setTextColor(4, Global.COLOR_GREEN);
				setTextColor(22, Global.COLOR_GREEN);

			} else if (mMonth == 3) {
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(11, Global.COLOR_GREEN);
				setTextColor(13, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);
				setTextColor(30, Global.COLOR_GREEN);

			} else if (mMonth == 4) {
				setTextColor(25, Global.COLOR_GREEN);
				setTextColor(33, Global.COLOR_GREEN);

			} else if (mMonth == 5) {
				setTextColor(3, Global.COLOR_GREEN);
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(13, Global.COLOR_GREEN);

			} else if (mMonth == 6) {
				setTextColor(5, Global.COLOR_GREEN);
				setTextColor(19, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);

			} else if (mMonth == 7) {

			} else if (mMonth == 8) {
				setTextColor(8, Global.COLOR_GREEN);
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(17, Global.COLOR_GREEN);
			} else if (mMonth == 9) {
				setTextColor(6, Global.COLOR_GREEN);
				setTextColor(31, Global.COLOR_GREEN);

			} else if (mMonth == 10) {
				setTextColor(14, Global.COLOR_GREEN);
				setTextColor(26, Global.COLOR_GREEN);
				setTextColor(30, Global.COLOR_GREEN);
			} else if (mMonth == 11) {
				setTextColor(13, Global.COLOR_GREEN);
				setTextColor(15, Global.COLOR_GREEN);
			} else if (mMonth == 12) {
				setTextColor(24, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);
			}

			// 2017
		} else if (mYear == 2017) {
			if (mMonth == 1) {

			} else if (mMonth == 2) {
				setTextColor(6, Global.COLOR_GREEN);
				setTextColor(13, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);

			} else if (mMonth == 3) {
				setTextColor(10, Global.COLOR_GREEN);
				setTextColor(14, Global.COLOR_GREEN);
				setTextColor(18, Global.COLOR_GREEN);
				setTextColor(31, Global.COLOR_GREEN);

			} else if (mMonth == 4) {
				setTextColor(16, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(24, Global.COLOR_GREEN);

			} else if (mMonth == 5) {
				setTextColor(1, Global.COLOR_GREEN);
				setTextColor(3, Global.COLOR_GREEN);
				setTextColor(4, Global.COLOR_GREEN);
				setTextColor(14, Global.COLOR_GREEN);

			} else if (mMonth == 6) {
				setTextColor(6, Global.COLOR_GREEN);
				setTextColor(10, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);

			} else if (mMonth == 7) {
				setTextColor(22, Global.COLOR_GREEN);

			} else if (mMonth == 8) {
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);

			} else if (mMonth == 9) {
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(32, Global.COLOR_GREEN);

			} else if (mMonth == 10) {
				setTextColor(20, Global.COLOR_GREEN);
				setTextColor(24, Global.COLOR_GREEN);
				setTextColor(27, Global.COLOR_GREEN);

			} else if (mMonth == 11) {
				setTextColor(14, Global.COLOR_GREEN);

			} else if (mMonth == 12) {
				setTextColor(6, Global.COLOR_GREEN);
				setTextColor(26, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);
			}

			// 2018
		} else if (mYear == 2018) {
			if (mMonth == 1) {

			} else if (mMonth == 2) {
				setTextColor(7, Global.COLOR_GREEN);

			} else if (mMonth == 3) {
				setTextColor(5, Global.COLOR_GREEN);
				setTextColor(11, Global.COLOR_GREEN);
				setTextColor(15, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(32, Global.COLOR_GREEN);

			} else if (mMonth == 4) {
				setTextColor(0, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);

			} else if (mMonth == 5) {
				setTextColor(2, Global.COLOR_GREEN);
				setTextColor(5, Global.COLOR_GREEN);
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(14, Global.COLOR_GREEN);
				setTextColor(23, Global.COLOR_GREEN);

			} else if (mMonth == 6) {
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(30, Global.COLOR_GREEN);

			} else if (mMonth == 7) {

			} else if (mMonth == 8) {
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(10, Global.COLOR_GREEN);
				setTextColor(19, Global.COLOR_GREEN);
				setTextColor(27, Global.COLOR_GREEN);

			} else if (mMonth == 9) {
				setTextColor(8, Global.COLOR_GREEN);
				setTextColor(33, Global.COLOR_GREEN);

			} else if (mMonth == 10) {
				setTextColor(17, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(25, Global.COLOR_GREEN);

			} else if (mMonth == 11) {
				setTextColor(15, Global.COLOR_GREEN);
				setTextColor(25, Global.COLOR_GREEN);

			} else if (mMonth == 12) {
				setTextColor(26, Global.COLOR_GREEN);
				setTextColor(30, Global.COLOR_GREEN);
			}

			// 2019
		} else if (mYear == 2019) {
			if (mMonth == 1) {

			} else if (mMonth == 2) {
				setTextColor(23, Global.COLOR_GREEN);

			} else if (mMonth == 3) {
				setTextColor(12, Global.COLOR_GREEN);
				setTextColor(16, Global.COLOR_GREEN);

				setTextColor(29, Global.COLOR_GREEN);
				setTextColor(33, Global.COLOR_GREEN);

			} else if (mMonth == 4) {
				setTextColor(19, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(27, Global.COLOR_GREEN);

			} else if (mMonth == 5) {

				setTextColor(3, Global.COLOR_GREEN);
				setTextColor(6, Global.COLOR_GREEN);

				setTextColor(14, Global.COLOR_GREEN);

			} else if (mMonth == 6) {
				setTextColor(8, Global.COLOR_GREEN);
				setTextColor(20, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);

			} else if (mMonth == 7) {
				setTextColor(26, Global.COLOR_GREEN);

			} else if (mMonth == 8) {
				setTextColor(10, Global.COLOR_GREEN);
				setTextColor(11, Global.COLOR_GREEN);

				setTextColor(18, Global.COLOR_GREEN);
			} else if (mMonth == 9) {
				setTextColor(2, Global.COLOR_GREEN);
				setTextColor(27, Global.COLOR_GREEN);

			} else if (mMonth == 10) {
				setTextColor(8, Global.COLOR_GREEN);
				setTextColor(22, Global.COLOR_GREEN);
				setTextColor(26, Global.COLOR_GREEN);

			} else if (mMonth == 11) {
				setTextColor(15, Global.COLOR_GREEN);
				setTextColor(16, Global.COLOR_GREEN);

			} else if (mMonth == 12) {
				setTextColor(21, Global.COLOR_GREEN);
				setTextColor(24, Global.COLOR_GREEN);
			}

			// 2020
		} else if (mYear == 2020) {
			if (mMonth == 1) {

			} else if (mMonth == 2) {
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(13, Global.COLOR_GREEN);

				setTextColor(29, Global.COLOR_GREEN);

			} else if (mMonth == 3) {
				setTextColor(7, Global.COLOR_GREEN);
				setTextColor(11, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);
			} else if (mMonth == 4) {
				setTextColor(9, Global.COLOR_GREEN);
				setTextColor(14, Global.COLOR_GREEN);
				setTextColor(17, Global.COLOR_GREEN);
				setTextColor(32, Global.COLOR_GREEN);

			} else if (mMonth == 5) {
				setTextColor(5, Global.COLOR_GREEN);
				setTextColor(8, Global.COLOR_GREEN);
				setTextColor(14, Global.COLOR_GREEN);

			} else if (mMonth == 6) {
				setTextColor(3, Global.COLOR_GREEN);
				setTextColor(21, Global.COLOR_GREEN);

			} else if (mMonth == 7) {
				setTextColor(5, Global.COLOR_GREEN);

			} else if (mMonth == 8) {
				setTextColor(13, Global.COLOR_GREEN);
				setTextColor(18, Global.COLOR_GREEN);

				setTextColor(30, Global.COLOR_GREEN);

			} else if (mMonth == 9) {
				setTextColor(3, Global.COLOR_GREEN);
				setTextColor(4, Global.COLOR_GREEN);
				setTextColor(29, Global.COLOR_GREEN);

			} else if (mMonth == 10) {
				setTextColor(24, Global.COLOR_GREEN);
				setTextColor(28, Global.COLOR_GREEN);

			} else if (mMonth == 11) {
				setTextColor(11, Global.COLOR_GREEN);

				setTextColor(28, Global.COLOR_GREEN);
			} else if (mMonth == 12) {
				setTextColor(22, Global.COLOR_GREEN);
				setTextColor(26, Global.COLOR_GREEN);
			}

		}
	}

	/**
	 * Maps a cell index 0 to 41 onto monthView1 to monthView42, row by row from the top left; any
	 * other index does nothing.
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
	 * Uses the same index-to-view mapping as setViewText to set one cell's text color; the
	 * setTextColor(int) overload colors all labels and cells at once.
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
	 * Uses the same mapping to call setBackgroundColor on the view through RemoteViews.setInt.
	 * setScreen, markToday and unmarkToday call it only after the API 21 check.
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
	 * Builds a broadcast to HKcalWidgetProviderSmall carrying the given action, e.g.
	 * "HKCALENDARWIDGET_NEXT".
	 */
	public static PendingIntent getPendingSelfIntent(Context context,
			String action) {
		Intent intent = new Intent(context, HKcalWidgetProviderSmall.class);
		intent.setAction(action);

		// All calls share request code 0, so the returned PendingIntents differ only by action.
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}

	/**
	 * Same index mapping as setViewBackground, but it passes a drawable resource id to
	 * setBackgroundResource.
	 */
	@SuppressLint("NewApi")
	private static void setViewBackgroundResource(int idx, int resId) {
		switch (idx) {
		case 0:
			views.setInt(R.id.monthView1, "setBackgroundResource", resId);
			break;
		case 1:
			views.setInt(R.id.monthView2, "setBackgroundResource", resId);
			break;

		case 2:
			views.setInt(R.id.monthView3, "setBackgroundResource", resId);
			break;
		case 3:
			views.setInt(R.id.monthView4, "setBackgroundResource", resId);
			break;
		case 4:
			views.setInt(R.id.monthView5, "setBackgroundResource", resId);
			break;

		case 5:
			views.setInt(R.id.monthView6, "setBackgroundResource", resId);
			break;
		case 6:
			views.setInt(R.id.monthView7, "setBackgroundResource", resId);
			break;
		case 7:
			views.setInt(R.id.monthView8, "setBackgroundResource", resId);
			break;

		case 8:
			views.setInt(R.id.monthView9, "setBackgroundResource", resId);
			break;
		case 9:
			views.setInt(R.id.monthView10, "setBackgroundResource", resId);
			break;
		case 10:
			views.setInt(R.id.monthView11, "setBackgroundResource", resId);
			break;

		case 11:
			views.setInt(R.id.monthView12, "setBackgroundResource", resId);
			break;
		case 12:
			views.setInt(R.id.monthView13, "setBackgroundResource", resId);
			break;
		case 13:
			views.setInt(R.id.monthView14, "setBackgroundResource", resId);
			break;

		case 14:
			views.setInt(R.id.monthView15, "setBackgroundResource", resId);
			break;
		case 15:
			views.setInt(R.id.monthView16, "setBackgroundResource", resId);
			break;
		case 16:
			views.setInt(R.id.monthView17, "setBackgroundResource", resId);
			break;

		case 17:
			views.setInt(R.id.monthView18, "setBackgroundResource", resId);
			break;
		case 18:
			views.setInt(R.id.monthView19, "setBackgroundResource", resId);
			break;
		case 19:
			views.setInt(R.id.monthView20, "setBackgroundResource", resId);
			break;

		case 20:
			views.setInt(R.id.monthView21, "setBackgroundResource", resId);
			break;
		case 21:
			views.setInt(R.id.monthView22, "setBackgroundResource", resId);
			break;
		case 22:
			views.setInt(R.id.monthView23, "setBackgroundResource", resId);
			break;

		case 23:
			views.setInt(R.id.monthView24, "setBackgroundResource", resId);
			break;
		case 24:
			views.setInt(R.id.monthView25, "setBackgroundResource", resId);
			break;
		case 25:
			views.setInt(R.id.monthView26, "setBackgroundResource", resId);
			break;

		case 26:
			views.setInt(R.id.monthView27, "setBackgroundResource", resId);
			break;
		case 27:
			views.setInt(R.id.monthView28, "setBackgroundResource", resId);
			break;
		case 28:
			views.setInt(R.id.monthView29, "setBackgroundResource", resId);
			break;

		case 29:
			views.setInt(R.id.monthView30, "setBackgroundResource", resId);
			break;
		case 30:
			views.setInt(R.id.monthView31, "setBackgroundResource", resId);
			break;
		case 31:
			views.setInt(R.id.monthView32, "setBackgroundResource", resId);
			break;

		case 32:
			views.setInt(R.id.monthView33, "setBackgroundResource", resId);
			break;
		case 33:
			views.setInt(R.id.monthView34, "setBackgroundResource", resId);
			break;
		case 34:
			views.setInt(R.id.monthView35, "setBackgroundResource", resId);
			break;

		case 35:
			views.setInt(R.id.monthView36, "setBackgroundResource", resId);
			break;
		case 36:
			views.setInt(R.id.monthView37, "setBackgroundResource", resId);
			break;
		case 37:
			views.setInt(R.id.monthView38, "setBackgroundResource", resId);
			break;

		case 38:
			views.setInt(R.id.monthView39, "setBackgroundResource", resId);
			break;
		case 39:
			views.setInt(R.id.monthView40, "setBackgroundResource", resId);
			break;
		case 40:
			views.setInt(R.id.monthView41, "setBackgroundResource", resId);
			break;
		case 41:
			views.setInt(R.id.monthView42, "setBackgroundResource", resId);
			break;
		}
	}
	
	/**
	 * Switches the arrow images, the title and every label and cell to black; setScreen and the
	 * markers then override individual cells.
	 */
	private static void setTextColorBlack() {
		
		views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_black);
		views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_black);
		
		views.setTextColor(R.id.tvDate, Color.BLACK); // date
		
		setTextColor(Color.BLACK);
	}

	/**
	 * White counterpart of setTextColorBlack, with the white arrow images.
	 */
	private static void setTextColorWhite() {
		
		views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_white);
		views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_white);
		
		views.setTextColor(R.id.tvDate, Color.WHITE); // date
		
		setTextColor(Color.WHITE);
	}

	/**
	 * Colors the seven weekday labels and cells 1 to 35, plus cells 36 to 42 when tvSize is 42, so
	 * tvSize must already hold the displayed month's value.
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

		// In a five-row month cells 36 to 42 are left unchanged.
		if (tvSize==42) {
			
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
	 * Sets the root layout's background through RemoteViews.setInt; it is called only on API 21
	 * and above.
	 */
	private static void setBackgroundColor(int color) {
		views.setInt(R.id.top_layout, "setBackgroundColor", color);
	}
	/**
	 * Loads language, country, colors, the stored month and the pending action from "myPrefs" into
	 * Global and the static fields. The defaults are Chinese, "HK", white text, month 0 and the
	 * update action.
	 */
	public static void getPref(Context context) {
		
		// storePref writes to the same "myPrefs" file, so the two names must match.
		SharedPreferences myPrefs = context.getSharedPreferences("myPrefs",
				Context.MODE_PRIVATE);

		Global.language = myPrefs.getInt("language", Global.CHN);
		Global.country = myPrefs.getString("country", "HK");	
		
		colorWidget = myPrefs.getInt("colorwidget",Global.DEFAULT_COLOR_WIDGET);
		colorWidgetText = myPrefs.getInt("colorwidgettext",Global.WIDGET_TEXT_WHITE);
		
		// A stored 0 does not reach the grid when the action is not scroll, because
		// updateAppWidget then replaces it with the current month.
		yyyymm = myPrefs.getInt("widgetmonth", 0);
		widgetAction = myPrefs.getInt("widgetaction", Global.WIDGETACTION_UPDATE);
		
		// conversion
		int oldWidgetColor = myPrefs.getInt("widgetcolor",Global.WIDGET_BLACK);
		
		// The "widgetcolor" key overrides the two newer color settings. WIDGET_BLACK, which is
		// also the default when the key is absent, gives a black background with white text, and
		// WIDGET_WHITE gives the reverse; any other value keeps "colorwidget" and
		// "colorwidgettext".
		if (oldWidgetColor == Global.WIDGET_BLACK) {
			colorWidget = Color.BLACK;
			colorWidgetText = Global.WIDGET_TEXT_WHITE;
		} else if (oldWidgetColor == Global.WIDGET_WHITE) {
			colorWidget = Color.WHITE;
			colorWidgetText = Global.WIDGET_TEXT_BLACK;
		}
	}

	/**
	 * Saves yyyymm and resets the stored action, so only the call that follows a stored scroll
	 * sees WIDGETACTION_SCROLL.
	 */
	public static void storePref(Context context) {

		SharedPreferences myPrefs = context.getSharedPreferences("myPrefs",
				Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = myPrefs.edit();
		editor.putInt("widgetaction", Global.WIDGETACTION_UPDATE); // clear out action
		editor.putInt("widgetmonth", yyyymm);
		// commit writes synchronously, so the saved month is persisted before updateAppWidget goes
		// on to draw.
		editor.commit();
	}

	/**
	 * Empty body; it only satisfies IReportBack.
	 */
	@Override
	public void reportBack(String tag, String value) {
	}
}
