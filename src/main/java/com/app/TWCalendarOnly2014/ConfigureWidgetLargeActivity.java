/*
 * Renders a month calendar into the large home-screen widget and also acts as that widget's
 * configuration activity. updateAppWidget loads saved preferences and picks the month to show: the
 * current one, or a stored month after a scroll. It fills the static grid state (monthStartIndex,
 * daysOfMonth, startDayOfYear, tvSize, vHoliday) from a per-year table or from Calendar, chooses a
 * five-row or six-row layout, and paints 35 or 42 day cells through one shared static RemoteViews.
 * The paint steps run in a fixed order: setScreen writes every cell, then markToday and
 * markHoliday recolour some of them, so the later colour wins. It then pushes the views to
 * HKcalWidgetProviderLarge, wires the arrows and body tap, and schedules the next refresh with
 * AlarmManager. All grid state is static, so each call overwrites what the previous call left and
 * the helpers only work after updateAppWidget has set it.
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
 * Static members carry all the drawing work and can be called with just a Context and an
 * AppWidgetManager, so code without an instance of this activity can also refresh the widget.
 */
public class ConfigureWidgetLargeActivity extends Activity implements IReportBack {

	private static String tag = "ConfigureWidgetLargeActivity";
	/**
	 * The RemoteViews under construction. updateAppWidget replaces it on every call, and every
	 * cell helper below writes into whichever instance it currently holds.
	 */
	private static RemoteViews views;
	/**
	 * mYear and mMonth are the month being shown, with months numbered 1 to 12 as the switch cases
	 * expect. mCurYear and mCurMonth hold today's month for comparison in markToday.
	 */
	private static int mYear;
	private static int mMonth;
	private static int mCurYear;
	private static int mCurMonth;
	/**
	 * Read from preferences. Only Global.WIDGETACTION_SCROLL makes updateAppWidget show the stored
	 * yyyymm instead of the current month.
	 */
	private static int widgetAction = 0;
	
	/**
	 * Together with daysOfMonth, this fixes which cells hold days: cells monthStartIndex through
	 * monthStartIndex + daysOfMonth - 1. Every cell before or after that range is blank.
	 */
	private static int monthStartIndex = 0;
	private static int daysOfMonth = 31;
	/**
	 * Day-of-year number of the 1st of the shown month. markToday uses it to turn today's day of
	 * year into a cell index.
	 */
	private static int startDayOfYear = 1;
	/**
	 * Day-of-month numbers filled by HolidayList.initHolidayVector for the shown month.
	 * markHoliday converts each one to a cell index.
	 */
	private static Vector<Integer> vHoliday = new Vector<Integer>();
	/**
	 * Index of the cell currently marked as today, or -1 when no cell is marked.
	 */
	private static int todayViewIdx = -1;
	/**
	 * colorWidget is an ARGB colour used for the widget background and for blank cells.
	 * colorWidgetText is a Global.WIDGET_TEXT_* code, not a colour.
	 */
	private static int colorWidget = 0;
	private static int colorWidgetText = 0;
	/**
	 * Both are refreshed from Util in markToday each time it runs.
	 */
	private static int dayOfYear;
	private static int dayOfMonth;
	/**
	 * Only the activity path uses this id. updateAppWidget itself addresses the provider's
	 * ComponentName.
	 */
	private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * Number of grid cells in use: 35 for five rows, 42 for six rows. The painters stop at this
	 * count.
	 */
	private static int tvSize;
	/**
	 * Month encoded as year * 100 + month, e.g. 201508 for August 2015. It is persisted under
	 * "widgetmonth".
	 */
	private static int yyyymm = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The widget id arrives as an extra from the launching intent. If the extras are missing,
		// the id stays INVALID_APPWIDGET_ID.
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			mAppWidgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		// Without a widget id there is nothing to configure. The activity closes without setting
		// a result.
		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			Log.d(tag, "invalid app widget id");
			finish();
		} else {
			// Draws the widget once before the settings screen opens, passing this activity as the
			// IReportBack target.
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
			updateAppWidget(this, appWidgetManager, this);

			// Request code 1. onActivityResult does not check it, so any return from this screen
			// ends configuration.
			Intent intentSetColor = new Intent(this, ActivitySettingCust.class);
			startActivityForResult(intentSetColor, 1);		
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent outputIntent) {
	    super.onActivityResult(requestCode, resultCode, outputIntent);

		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		setResult(RESULT_OK, resultValue);
		finish();
	}

	
	/**
	 * @param context The context of the widget
	 * @param appWidgetManager The app widget manager from who the widget is
	 * managed from
	 * @param target The report-back target (unused)
	 */
	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, IReportBack target) {
		Log.d(tag, "updateAppWidget called ");
		
		int widget_layout_id;
		ComponentName thisWidget;
		AlarmManager am;
		Intent alarmIntent;
		PendingIntent pi;
		Calendar alarmCal;
		long timeInMillis;
		Intent intent;
		PendingIntent pendingIntent;
		ComponentName cn;

		// Must come first: it loads widgetAction, yyyymm, the colours and Global.language, and
		// everything below reads them.
		getPref(context);
		mCurYear = Util.getYear();
		mCurMonth = Util.getMonth();
		
		// After a scroll, yyyymm already names the target month; 201508 splits into mYear 2015 and
		// mMonth 8. storePref then writes widgetaction back to UPDATE, so the next call without a
		// new scroll returns to the current month.
		if (widgetAction == Global.WIDGETACTION_SCROLL) {
			mYear = yyyymm / 100;
			mMonth = yyyymm % 100;

			storePref(context);
		} else {
			mYear = mCurYear;
			mMonth = mCurMonth;
			
			// Re-encodes the current month, e.g. year 2016 and month 3 give 201603, so a later
			// scroll steps from today's month.
			yyyymm = mYear * 100 + mMonth;
			storePref(context);
		}
			
		// Years without a month table take their grid from the calendar and their holidays from
		// HolidayList's fallback; the layout below follows this tvSize for them.
		if (mYear < 2015 || mYear > 2020) {
			// Builds day 1 of the shown month from yyyymm * 100 + 1, so 201508 becomes 20150801.
			Calendar first = Util.convYYYYMMDDToCalendar(yyyymm * 100 + 1);
			// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives
			// the 0-based column the grid uses, with Sunday at 0.
			monthStartIndex = first.get(Calendar.DAY_OF_WEEK) - 1;
			// getActualMaximum gives 28, 29, 30 or 31 for this month, leap years included.
			daysOfMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
			startDayOfYear = first.get(Calendar.DAY_OF_YEAR);
			// Five rows hold 35 cells. A month starting in column 6 with 31 days needs 6 + 31 = 37
			// cells, so it gets 42. One starting in column 0 with 28 days needs 28 and stays at
			// 35.
			tvSize = monthStartIndex + daysOfMonth > 35 ? 42 : 35;
			HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		}
		// Months listed here need six rows of cells, so they use the taller layout. Every other
		// month uses the five-row layout; years without a table follow tvSize. The layout must
		// match tvSize below, or cells past index 34 would be addressed on a layout without them.
		if (Global.language == Global.ENG) {
			// English
			
			if (mYear == 2015) {
				if (mMonth == 5 || mMonth == 8) {
					widget_layout_id = R.layout.month_widget_sep_dec_large_eng;
				} else {
					widget_layout_id = R.layout.month_widget_large_eng;
				}
			}
			
			else if (mYear == 2016) {
				if (mMonth == 1 || mMonth == 7 || mMonth == 10) {
					widget_layout_id = R.layout.month_widget_sep_dec_large_eng;
				} else {
					widget_layout_id = R.layout.month_widget_large_eng;
				}
			}

			else if (mYear == 2017) {
				if (mMonth == 4 || mMonth == 7 || mMonth == 12) {
					widget_layout_id = R.layout.month_widget_sep_dec_large_eng;
				} else {
					widget_layout_id = R.layout.month_widget_large_eng;
				}
			}

			else if (mYear == 2017) {
				if (mMonth == 4 || mMonth == 7 || mMonth == 12) {
					widget_layout_id = R.layout.month_widget_sep_dec_large_eng;
				} else {
					widget_layout_id = R.layout.month_widget_large_eng;
				}
			} 
			
			else if (mYear == 2018) { 
				if (mMonth == 9 || mMonth == 12) {
					widget_layout_id = R.layout.month_widget_sep_dec_large_eng;
				} else {
					widget_layout_id = R.layout.month_widget_large_eng;
				}
			}

			else if (mYear == 2019) { 
				if (mMonth == 3 || mMonth == 6) {
					widget_layout_id = R.layout.month_widget_sep_dec_large_eng;
				} else {
					widget_layout_id = R.layout.month_widget_large_eng;
				}
			}
			
			else {
				// 2020 keeps its fixed list here. Any other year reaching this branch lies outside
				// the table and follows the tvSize computed from the calendar.
				if (mYear == 2020 ? (mMonth == 5 || mMonth == 8) : tvSize == 42) {
					widget_layout_id = R.layout.month_widget_sep_dec_large_eng;
				} else {
					widget_layout_id = R.layout.month_widget_large_eng;
				}				
			}
		} else {
			// Chinese
			
			if (mYear == 2015) {
				if (mMonth == 5 || mMonth == 8) {
					widget_layout_id = R.layout.month_widget_sep_dec_large;
				} else {
					widget_layout_id = R.layout.month_widget_large;
				}
			}
			
			else if (mYear == 2016) { 
				if (mMonth == 1 || mMonth == 7 || mMonth == 10) {
					widget_layout_id = R.layout.month_widget_sep_dec_large;
				} else {
					widget_layout_id = R.layout.month_widget_large;
				}
			}

			else if (mYear == 2017) { 
				if (mMonth == 4 || mMonth == 7 || mMonth == 12) {
					widget_layout_id = R.layout.month_widget_sep_dec_large;
				} else {
					widget_layout_id = R.layout.month_widget_large;
				}
			}		
			
			else if (mYear == 2018) { 
				if (mMonth == 9 || mMonth == 12) {
					widget_layout_id = R.layout.month_widget_sep_dec_large;
				} else {
					widget_layout_id = R.layout.month_widget_large;
				}
			}

			else if (mYear == 2019) { 
				if (mMonth == 3 || mMonth == 6) {
					widget_layout_id = R.layout.month_widget_sep_dec_large;
				} else {
					widget_layout_id = R.layout.month_widget_large;
				}
			}

			else {
				if (mYear == 2020 ? (mMonth == 5 || mMonth == 8) : tvSize == 42) {
					widget_layout_id = R.layout.month_widget_sep_dec_large;
				} else {
					widget_layout_id = R.layout.month_widget_large;
				}				
			}
		}

		// A new RemoteViews built from the chosen layout, so cell settings from a previously shown
		// month are not carried into this one.
		views = new RemoteViews(context.getPackageName(), widget_layout_id);

		// Sets tvSize from the same month lists as the layout choice, so the painters stop at the
		// last cell the layout has. Example: May 2015 starts in column 5 with 31 days, giving 36
		// cells, so 42. Years outside 2015 to 2020 match no branch and keep the tvSize computed
		// from the calendar.
		if (mYear == 2015) {
			if (mMonth == 5 || mMonth == 8) {
				tvSize = 42;
			} else {
				tvSize = 35;
			}
		} 
		
		else if (mYear == 2016) {
			if (mMonth == 1 || mMonth == 7 || mMonth == 10) {
				tvSize = 42;
			} else {
				tvSize = 35;
			}
		}
		
		else if (mYear == 2017) {
			if (mMonth == 4 || mMonth == 7 || mMonth == 12) {
				tvSize = 42;
			} else {
				tvSize = 35;
			}
		}
		
		else if (mYear == 2018) { 
			if (mMonth == 9 || mMonth == 12) {
				tvSize = 42;
			} else {
				tvSize = 35;
			}
		}
		
		else if (mYear == 2019) { 
			if (mMonth == 3 || mMonth == 6) {
				tvSize = 42;
			} else {
				tvSize = 35;
			}
		}
		
		else if (mYear == 2020) {
			if (mMonth == 5 || mMonth == 8) {
				tvSize = 42;
			} else {
				tvSize = 35;
			}
		}

        // Only when Util.osAbove21() is true are the arrows, header, labels and background
        // recoloured. tvSize is already final at this point, which matters because the label
        // painter reads it to decide whether the last row exists.
        if (Util.osAbove21()) {
        	if (colorWidgetText == Global.WIDGET_TEXT_BLACK) {
        		setTextColorBlack();
        	} else {        		
        		setTextColorWhite();
        	}
        	
        	// Applies the user's widget colour to the outer layout.
        	setBackgroundColor(colorWidget);
        }

		
		// Fills monthStartIndex, daysOfMonth, startDayOfYear and the holiday list for the shown
		// month. Years outside 2015 to 2020 are not matched here; their values were set from the
		// calendar above.
		if (mYear == 2015) {
			initMonthData2015();
		}

		else if (mYear == 2016) {
			initMonthData2016();
		}

		else if (mYear == 2017) {
			initMonthData2017();
		}
		
		else if (mYear == 2018) { 
			initMonthData2018();
		}

		else if (mYear == 2019) { 
			initMonthData2019();
		}

		else if (mYear == 2020) {
			initMonthData2020();
		}
		
		// RemoteViews applies its recorded actions in order, so the last colour set on a cell is
		// the one shown. setScreen must therefore run first, and markHoliday runs last so its red
		// and green win over today's text colour.
		setScreen();
		markToday();
		markHoliday();
		// Header text is derived from yyyymm, so it always matches the grid just drawn.
		views.setTextViewText(R.id.tvDate, Util.convYYYYMMtoMMMyyyy(yyyymm));

		// Explicit launcher intent for MonthView in this package. FLAG_ACTIVITY_NEW_TASK is
		// required because the start comes from a widget, outside any activity task.
		intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		cn = new ComponentName("com.app.TWCalendarOnly2014",
				"com.app.TWCalendarOnly2014.MonthView");
		intent.setComponent(cn);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 and no flags, so an equal intent on a later call reuses the same
		// PendingIntent.
		pendingIntent = PendingIntent.getActivity(context, 0 /* no requestCode */, intent, 0 /* no flags */);
		views.setOnClickPendingIntent(R.id.month_widget_layout, pendingIntent);
		
		// Both arrows broadcast to the provider with the same request code. Their actions differ,
		// so Intent equality keeps them as two separate PendingIntents.
		views.setOnClickPendingIntent(R.id.btnRight, getPendingSelfIntent(context, "HKCALENDARWIDGET_NEXT"));
		views.setOnClickPendingIntent(R.id.btnLeft, getPendingSelfIntent(context, "HKCALENDARWIDGET_PREV"));
		
		// Updates every instance of the large provider with these views, not just the widget being
		// configured.
		thisWidget = new ComponentName(context, HKcalWidgetProviderLarge.class);
		appWidgetManager.updateAppWidget(thisWidget, views);
		
		am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// At 23:00 or later, the next refresh time comes from Util.getTomorrow(). Otherwise it is
		// 3600 seconds from now.
		if (Util.getHour() == 23) {
			alarmCal = Util.getTomorrow();
		} else {
			alarmCal = Util.getTimeAfterInSecs(3600);
		}
		alarmIntent = new Intent(context, WidgetUpdateReceiverLarge.class);
		// Fixed request code 1 on the same receiver intent yields the same PendingIntent each
		// call. AlarmManager.set therefore replaces the pending alarm instead of adding a new one.
		pi = PendingIntent.getBroadcast(context, 1, alarmIntent,
				PendingIntent.FLAG_ONE_SHOT);
		timeInMillis = alarmCal.getTimeInMillis();

		// RTC does not wake the device; an alarm that comes due while asleep is delivered when the
		// device next wakes.
		am.set(AlarmManager.RTC, timeInMillis, pi);
	}

	/*
	 * monthStartIndex is the grid column of the 1st of the month
	 * (0 = Sunday ... 6 = Saturday).
	 */
	public static void initMonthData2015() {
		// Holidays load before the switch. Each case is a literal row: column of day 1, month
		// length, and day of year of day 1. startDayOfYear equals the earlier months' lengths plus
		// 1; for April 2015 that is 31 + 28 + 31 + 1 = 91.
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		
		// A month outside 1 to 12 matches no case and leaves the previous month's values in place.
		switch (mMonth) {
			case 1:	// Jan 2015
				monthStartIndex = 4;	// Thu
				daysOfMonth = 31;
				startDayOfYear = 1;
				break;
			case 2:	// Feb 2015
				monthStartIndex = 0;	// Sun
				daysOfMonth = 28;
				startDayOfYear = 32;
				break;
			case 3:	// Mar 2015
				monthStartIndex = 0;	// Sun
				daysOfMonth = 31;
				startDayOfYear = 60;
				break;
			case 4:	// Apr 2015
				monthStartIndex = 3;	// Wed
				daysOfMonth = 30;
				startDayOfYear = 91;
				break;		
			// 5 + 31 = 36 cells, which is why May appears in the six-row list for 2015.
			case 5:	// May 2015
				monthStartIndex = 5;	// Fri
				daysOfMonth = 31;
				startDayOfYear = 121;
				break;
			case 6:	// Jun 2015
				monthStartIndex = 1;	// Mon
				daysOfMonth = 30;
				startDayOfYear = 152;
				break;
			case 7:	// Jul 2015
				monthStartIndex = 3;	// Wed
				daysOfMonth = 31;
				startDayOfYear = 182;
				break;
			// 6 + 31 = 37 cells, the other six-row month of 2015.
			case 8:	// Aug 2015
				monthStartIndex = 6;	//  Sat
				daysOfMonth = 31;
				startDayOfYear = 213;
				break;
			case 9:	// Sep 2015
				monthStartIndex = 2;	// Tue
				daysOfMonth = 30;
				startDayOfYear = 244;
				break;		
			case 10:	// Oct 2015
				monthStartIndex = 4;	// Thu
				daysOfMonth = 31;
				startDayOfYear = 274;
				break;
			case 11:	// Nov 2015
				monthStartIndex = 0;	// Sun
				daysOfMonth = 30;
				startDayOfYear = 305;
				break;
			// The start column follows from the month before: November starts at 0 with 30 days,
			// and (0 + 30) % 7 = 2 gives December's 2.
			case 12:	// Dec 2015
				monthStartIndex = 2;	// Tue
				daysOfMonth = 31;
				startDayOfYear = 335;
				break;
		}		
	}

	public static void initMonthData2016() {
		// 2016 is a leap year: February has 29 days, so every startDayOfYear from March on is one
		// higher than in a common year (March: 31 + 29 + 1 = 61).
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		
		switch (mMonth) {
			// 5 + 31 = 36 cells, so January 2016 needs the six-row grid.
			case 1:	// Jan 2016
				monthStartIndex = 5;	// Fri
				daysOfMonth = 31;
				startDayOfYear = 1;
				break;
			case 2:	// Feb 2016
				monthStartIndex = 1;	// Mon
				daysOfMonth = 29;
				startDayOfYear = 32;
				break;
			case 3:	// Mar 2016
				monthStartIndex = 2;	// Tue
				daysOfMonth = 31;
				startDayOfYear = 61;
				break;
			case 4:	// Apr 2016
				monthStartIndex = 5;	// Fri
				daysOfMonth = 30;
				startDayOfYear = 92;
				break;		
			case 5:	// May 2016
				monthStartIndex = 0;	// Sun
				daysOfMonth = 31;
				startDayOfYear = 122;
				break;
			case 6:	// Jun 2016
				monthStartIndex = 3;	// Wed
				daysOfMonth = 30;
				startDayOfYear = 153;
				break;
			// 5 + 31 = 36 cells, another six-row month.
			case 7:	// Jul 2016
				monthStartIndex = 5;	// Fri
				daysOfMonth = 31;
				startDayOfYear = 183;
				break;
			case 8:	// Aug 2016
				monthStartIndex = 1;	// Mon
				daysOfMonth = 31;
				startDayOfYear = 214;
				break;		
			case 9:	// Sep 2016
				monthStartIndex = 4;	// Thu
				daysOfMonth = 30;
				startDayOfYear = 245;
				break;
			// 6 + 31 = 37 cells, the largest grid in this year.
			case 10:	// Oct 2016
				monthStartIndex = 6;	// Sat
				daysOfMonth = 31;
				startDayOfYear = 275;
				break;
			case 11:	// Nov 2016
				monthStartIndex = 2;	// Tue
				daysOfMonth = 30;
				startDayOfYear = 306;
				break;
			case 12:	// Dec 2016
				monthStartIndex = 4;	// Thu
				daysOfMonth = 31;
				startDayOfYear = 336;
				break;
		}		
	}

	public static void initMonthData2017() {
		// Common year. Each start column is the previous one shifted by that month's length:
		// January starts at 0, so February starts at (0 + 31) % 7 = 3.
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		
		switch (mMonth) {
			case 1:	// Jan 2017
				monthStartIndex = 0;	// Sun
				daysOfMonth = 31;
				startDayOfYear = 1;
				break;
			case 2:	// Feb 2017
				monthStartIndex = 3;	// Wed
				daysOfMonth = 28;
				startDayOfYear = 32;
				break;
			case 3:	// Mar 2017
				monthStartIndex = 3;	// Wed
				daysOfMonth = 31;
				startDayOfYear = 60;
				break;
			// 6 + 30 = 36 cells, so April 2017 takes the six-row layout.
			case 4:	// Apr 2017
				monthStartIndex = 6;	// Sat
				daysOfMonth = 30;
				startDayOfYear = 91;
				break;		
			case 5:	// May 2017
				monthStartIndex = 1;	// Mon
				daysOfMonth = 31;
				startDayOfYear = 121;
				break;
			case 6:	// Jun 2017
				monthStartIndex = 4;	// Thu
				daysOfMonth = 30;
				startDayOfYear = 152;
				break;
			case 7:	// Jul 2017
				monthStartIndex = 6;	// Sat
				daysOfMonth = 31;
				startDayOfYear = 182;
				break;
			case 8:	// Aug 2017
				monthStartIndex = 2;	// Tue
				daysOfMonth = 31;
				startDayOfYear = 213;
				break;		
			case 9:	// Sep 2017
				monthStartIndex = 5;	// Fri
				daysOfMonth = 30;
				startDayOfYear = 244;
				break;
			case 10:	// Oct 2017
				monthStartIndex = 0;	// Sun
				daysOfMonth = 31;
				startDayOfYear = 274;
				break;
			case 11:	// Nov 2017
				monthStartIndex = 3;	// Wed
				daysOfMonth = 30;
				startDayOfYear = 305;
				break;
			// 5 + 31 = 36 cells, the last six-row month of 2017.
			case 12:	// Dec 2017
				monthStartIndex = 5;	// Fri
				daysOfMonth = 31;
				startDayOfYear = 335;
				break;
		}
	}
	
	public static void initMonthData2018() {
		// January 2018 starts one column after January 2017 because a common year of 365 days has
		// 365 % 7 = 1 extra day.
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		
		switch (mMonth) {
			case 1:	// Jan 2018
				monthStartIndex = 1;	// Mon
				daysOfMonth = 31;
				startDayOfYear = 1;
				break;
			case 2:	// Feb 2018
				monthStartIndex = 4;	// Thu
				daysOfMonth = 28;
				startDayOfYear = 32;
				break;
			case 3:	// Mar 2018
				monthStartIndex = 4;	// Thu
				daysOfMonth = 31;
				startDayOfYear = 60;
				break;
			case 4:	// Apr 2018
				monthStartIndex = 0;	// Sun
				daysOfMonth = 30;
				startDayOfYear = 91;
				break;		
			case 5:	// May 2018
				monthStartIndex = 2;	// Tue
				daysOfMonth = 31;
				startDayOfYear = 121;
				break;
			case 6:	// Jun 2018
				monthStartIndex = 5;	// Fri
				daysOfMonth = 30;
				startDayOfYear = 152;
				break;
			case 7:	// Jul 2018
				monthStartIndex = 0;	// Sun
				daysOfMonth = 31;
				startDayOfYear = 182;
				break;
			case 8:	// Aug 2018
				monthStartIndex = 3;	// Wed
				daysOfMonth = 31;
				startDayOfYear = 213;
				break;		
			// 6 + 30 = 36 cells, so September 2018 needs six rows.
			case 9:	// Sep 2018
				monthStartIndex = 6;	// Sat
				daysOfMonth = 30;
				startDayOfYear = 244;
				break;
			case 10:	// Oct 2018
				monthStartIndex = 1;	// Mon
				daysOfMonth = 31;
				startDayOfYear = 274;
				break;
			case 11:	// Nov 2018
				monthStartIndex = 4;	// Thu
				daysOfMonth = 30;
				startDayOfYear = 305;
				break;
			// 6 + 31 = 37 cells, the other six-row month of 2018.
			case 12:	// Dec 2018
				monthStartIndex = 6;	// Sat
				daysOfMonth = 31;
				startDayOfYear = 335;
				break;
		}
	}
	
	public static void initMonthData2019() {
		// Six-row months here are March (5 + 31 = 36) and June (6 + 30 = 36), matching the lists
		// in updateAppWidget.
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		
		switch (mMonth) {
			case 1:	// Jan 2019
				monthStartIndex = 2;	// Tue
				daysOfMonth = 31;
				startDayOfYear = 1;
				break;
			case 2:	// Feb 2019
				monthStartIndex = 5;	// Fri
				daysOfMonth = 28;
				startDayOfYear = 32;
				break;
			case 3:	// Mar 2019
				monthStartIndex = 5;	// Fri
				daysOfMonth = 31;
				startDayOfYear = 60;
				break;
			case 4:	// Apr 2019
				monthStartIndex = 1;	// Mon
				daysOfMonth = 30;
				startDayOfYear = 91;
				break;		
			case 5:	// May 2019
				monthStartIndex = 3;	// Wed
				daysOfMonth = 31;
				startDayOfYear = 121;
				break;
			case 6:	// Jun 2019
				monthStartIndex = 6;	// Sat
				daysOfMonth = 30;
				startDayOfYear = 152;
				break;
			case 7:	// Jul 2019
				monthStartIndex = 1;	// Mon
				daysOfMonth = 31;
				startDayOfYear = 182;
				break;
			case 8:	// Aug 2019
				monthStartIndex = 4;	// Thu
				daysOfMonth = 31;
				startDayOfYear = 213;
				break;		
			case 9:	// Sep 2019
				monthStartIndex = 0;	// Sun
				daysOfMonth = 30;
				startDayOfYear = 244;
				break;
			case 10:	// Oct 2019
				monthStartIndex = 2;	// Tue
				daysOfMonth = 31;
				startDayOfYear = 274;
				break;
			case 11:	// Nov 2019
				monthStartIndex = 5;	// Fri
				daysOfMonth = 30;
				startDayOfYear = 305;
				break;
			case 12:	// Dec 2019
				monthStartIndex = 0;	// Sun
				daysOfMonth = 31;
				startDayOfYear = 335;
				break;
		}
	}
	
	public static void initMonthData2020() {
		// Leap year again: February starts at 6 with 29 days, so March starts at (6 + 29) % 7 = 0
		// with startDayOfYear 31 + 29 + 1 = 61.
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
		
		switch (mMonth) {
			case 1:	// Jan 2020
				monthStartIndex = 3;	// Wed
				daysOfMonth = 31;
				startDayOfYear = 1;
				break;
			case 2:	// Feb 2020
				monthStartIndex = 6;	// Sat
				daysOfMonth = 29;
				startDayOfYear = 32;
				break;
			case 3:	// Mar 2020
				monthStartIndex = 0;	// Sun
				daysOfMonth = 31;
				startDayOfYear = 61;
				break;
			case 4:	// Apr 2020
				monthStartIndex = 3;	// Wed
				daysOfMonth = 30;
				startDayOfYear = 92;
				break;		
			// 5 + 31 = 36 cells, so May 2020 needs six rows.
			case 5:	// May 2020
				monthStartIndex = 5;	// Fri
				daysOfMonth = 31;
				startDayOfYear = 122;
				break;
			case 6:	// Jun 2020
				monthStartIndex = 1;	// Mon
				daysOfMonth = 30;
				startDayOfYear = 153;
				break;
			case 7:	// Jul 2020
				monthStartIndex = 3;	// Wed
				daysOfMonth = 31;
				startDayOfYear = 183;
				break;
			// 6 + 31 = 37 cells, the other six-row month of 2020.
			case 8:	// Aug 2020
				monthStartIndex = 6;	// Sat
				daysOfMonth = 31;
				startDayOfYear = 214;
				break;		
			case 9:	// Sep 2020
				monthStartIndex = 2;	// Tue
				daysOfMonth = 30;
				startDayOfYear = 245;
				break;
			case 10:	// Oct 2020
				monthStartIndex = 4;	// Thu
				daysOfMonth = 31;
				startDayOfYear = 275;
				break;
			case 11:	// Nov 2020
				monthStartIndex = 0;	// Sun
				daysOfMonth = 30;
				startDayOfYear = 306;
				break;
			case 12:	// Dec 2020
				monthStartIndex = 2;	// Tue
				daysOfMonth = 31;
				startDayOfYear = 336;
				break;
		}
	}
	
	/**
	 * Writes every cell from 0 to tvSize - 1 in three runs: leading blanks, day numbers, trailing
	 * blanks. After it runs, each cell in use has text and a base colour that later passes may
	 * override.
	 */
	public static void setScreen() {
		String sDay;
        int colorBg, colorFg;
		int i;
		int day;
		
		// Day text is black only when black text is chosen and Util.osAbove21() holds; otherwise
		// it is white. Both branches use the widget colour for blanks.
		if (colorWidgetText == Global.WIDGET_TEXT_BLACK && Util.osAbove21()) {
			colorBg = colorWidget;
			colorFg = Color.BLACK;
		} else {
			colorBg = colorWidget;
			colorFg = Color.WHITE;
			
		}
		
		// Blank cells get the background colour as their text colour, so their two spaces do not
		// show. When the OS check passes, they also get a transparent background.
		for (i = 0; i < monthStartIndex; i++) {
			setViewText(i, "  ");
			setTextColor(i, colorBg);

	        if (Util.osAbove21()) {
				setViewBackground(i, Color.TRANSPARENT);
	        } 
		}

		for (i = monthStartIndex; i < monthStartIndex + daysOfMonth; i++) {
			// Cell i holds day i - monthStartIndex + 1. With monthStartIndex 4, cell 4 is day 1
			// and cell 34 is day 31.
			day = i - monthStartIndex + 1;
			// Single digits get a leading space, so 5 becomes " 5" and every day text is two
			// characters wide, the same as the blank "  ".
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

		// Trailing blanks run from the cell after the last day up to tvSize. January 2015 fills 4
		// + 31 = 35 cells, so this run does nothing there.
		for (i = monthStartIndex + daysOfMonth; i < tvSize; i++) {
			setViewText(i, "  ");
			setTextColor(i, colorBg);

	        if (Util.osAbove21()) {
				setViewBackground(i, Color.TRANSPARENT);
	        } 
		}
	}
	
	/**
	 * Colours today's cell only when the shown month is the current month, and records its index
	 * in todayViewIdx.
	 */
	public static void markToday() {
		dayOfYear = Util.getDayOfYear();
		dayOfMonth = Util.getDayOfMonth();
		
		// The day-of-year range check keeps the index inside the month's cells. Example: March
		// 2015 has startDayOfYear 60 and monthStartIndex 0; on day of year 74 the cell is 0 + 74 -
		// 60 = 14.
		if (mYear == mCurYear && mMonth == mCurMonth && dayOfYear >= startDayOfYear && dayOfYear < startDayOfYear + daysOfMonth) {
			todayViewIdx = monthStartIndex + dayOfYear - startDayOfYear;
			// With the OS check true, today shows black text on yellow. Otherwise only the text
			// turns yellow, because the background setter is not called.
			if (Util.osAbove21()) {
				setTextColor(todayViewIdx, Color.BLACK);
				setViewBackground(todayViewIdx, Color.YELLOW);
			} else {
				setTextColor(todayViewIdx, Color.YELLOW);
			}
		}		
	}

	/**
	 * Resets the marked cell to white text and, with the OS check, a transparent background. It
	 * then clears todayViewIdx, so a second call does nothing.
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
	 * Paints in up to three passes on top of setScreen: red on the Sunday column, red on each
	 * holiday in vHoliday, then green on fixed cells for 2015 to 2020. Any other year gets only
	 * the first two passes. A later pass overwrites an earlier one on the same cell.
	 */
	public static void markHoliday() {
		int i;

		// Cell 0 holds a day only when the month starts on Sunday; otherwise it is a blank and
		// keeps its colour.
		if (monthStartIndex == 0) {
			setTextColor(0, Color.RED);			
		}

		// Cells 7, 14, 21 and 28 always fall in the Sunday column. Cell 35 exists only in the
		// six-row grid.
		setTextColor(7, Color.RED);
		setTextColor(14, Color.RED);
		setTextColor(21, Color.RED);
		setTextColor(28, Color.RED);
		if (tvSize > 35) setTextColor(35, Color.RED);			

		for (i = 0; i < vHoliday.size(); i++) {
			int holiday = vHoliday.get(i).intValue();
			// Day d sits in cell monthStartIndex + d - 1; for example, day 10 with monthStartIndex
			// 3 is cell 12.
			setTextColor(monthStartIndex + holiday - 1, Color.RED);			
		}
		
		// Green indices are grid cells, not day numbers: in March 2015 (monthStartIndex 0), cell 4
		// is day 5. Cells 7 and 28 in that month were just set red and turn green, because this
		// pass runs last.
		if (mYear == 2015) {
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
				// August 2015 starts at column 6, so cell 33 here is day 33 - 6 + 1 = 28.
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
		}

		else if (mYear == 2016) {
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
		}

		else if (mYear == 2017) {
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
		}

		else if (mYear == 2018) {
			// In April 2018 the month starts at column 0, so cell 0 is day 1. The Sunday pass set
			// it red before it turns green here.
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
		}
		
		else if (mYear == 2019) {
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
		}
		
		else if (mYear == 2020) {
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
	 * Maps cell index 0 to 41 onto monthView1 to monthView42 in reading order, with row idx / 7
	 * and column idx % 7. Any other index matches no case and changes nothing.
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
	 * Uses the same index-to-view mapping as setViewText. Indices outside 0 to 41 are ignored.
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
     * Sets a cell's background colour by having RemoteViews call the view's setBackgroundColor
     * through setInt. Callers invoke it only when Util.osAbove21() is true.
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
     * Uses the same cell mapping, but passes a resource id to the view's setBackgroundResource
     * instead of a colour value.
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
     * Black text scheme: swaps both arrows to the black drawables, then colours the date header,
     * labels and cells black.
     */
    private static void setTextColorBlack() {
    	views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_black);
    	views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_black);
    	views.setTextColor(R.id.tvDate, Color.BLACK);
		setTextColor(Color.BLACK);
    }

    /**
     * White text scheme, mirroring setTextColorBlack with the white arrow drawables.
     */
    private static void setTextColorWhite() {
    	views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_white);
    	views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_white);
    	views.setTextColor(R.id.tvDate, Color.WHITE);
		setTextColor(Color.WHITE);
    }

    /**
     * Colours the seven weekday labels and the grid cells. The last seven cells are touched only
     * when tvSize is 42, so the five-row layout is never asked for views beyond monthView35.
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
     * Colours the outer top_layout by calling its setBackgroundColor through RemoteViews.setInt.
     */
    @SuppressLint("NewApi")
	private static void setBackgroundColor(int color) {
		views.setInt(R.id.top_layout, "setBackgroundColor", color);
	}

    @Override
	public void reportBack(String tag, String message) {
	}
	
	/**
	 * Builds a broadcast PendingIntent to HKcalWidgetProviderLarge carrying the given action. With
	 * request code 0 and no flags, PendingIntents differ only by action, and a repeat call with
	 * the same action returns the existing one.
	 */
	public static PendingIntent getPendingSelfIntent(Context context, String action) {
		Intent intent = new Intent(context, HKcalWidgetProviderLarge.class);
		intent.setAction(action);
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}
	
	/**
	 * Loads the widget settings from the private "myPrefs" file into Global and the static fields.
	 * updateAppWidget calls it before choosing the month.
	 */
	public static void getPref(Context context) {
    	SharedPreferences myPrefs = context.getSharedPreferences("myPrefs", MODE_PRIVATE);

    	// Global.language is shared state. It defaults to Global.CHN, and the layout choice in
    	// updateAppWidget reads it.
    	Global.language = myPrefs.getInt("language", Global.CHN); 
    	Global.country = myPrefs.getString("country", "HK"); 
    	
        colorWidget = myPrefs.getInt("colorwidget", Global.DEFAULT_COLOR_WIDGET);
        colorWidgetText = myPrefs.getInt("colorwidgettext", Global.WIDGET_TEXT_WHITE);
        // yyyymm is 0 when never stored. widgetAction defaults to UPDATE, which makes
        // updateAppWidget show the current month.
        yyyymm = myPrefs.getInt("widgetmonth", 0);
        widgetAction = myPrefs.getInt("widgetaction", Global.WIDGETACTION_UPDATE);
        
        // The "widgetcolor" key overrides the colours just read: WIDGET_BLACK gives a black
        // background with white text, and WIDGET_WHITE the reverse. Its default is WIDGET_BLACK,
        // so a file without this key also ends with black and white text. Only another stored
        // value leaves colorwidget and colorwidgettext in effect.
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
	 * Saves the shown month and resets widgetaction to UPDATE, so a stored scroll is honoured by
	 * one updateAppWidget call only.
	 */
	public static void storePref(Context context) {
    	SharedPreferences myPrefs = context.getSharedPreferences("myPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = myPrefs.edit();

        editor.putInt("widgetaction", Global.WIDGETACTION_UPDATE);		
        editor.putInt("widgetmonth", yyyymm);		

		// commit writes synchronously, so the values are saved before updateAppWidget continues
		// drawing.
		editor.commit();
	}

}
