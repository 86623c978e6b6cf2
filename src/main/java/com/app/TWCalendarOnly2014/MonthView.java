package com.app.TWCalendarOnly2014;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.icu.util.ChineseCalendar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The launcher screen: one month as a grid from Sunday, the month's holidays below it, and the
 * ways to the year, holiday and event screens. It implements IReportBack for DataProvider.
 */
public class MonthView extends Activity implements IReportBack {
	private static final String TAG = "MonthView";
	private static final String[] WEEKDAY_ENG = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	private static final String[] WEEKDAY_CHN = { "日", "一", "二", "三", "四", "五", "六" };
	private static final String[] LUNAR_TENS = { "初", "十", "廿" };
	private static final String[] LUNAR_DIGITS = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };

	/**
	 * Static so InitDialogListener and AdDialogDownload can post to the live instance; each
	 * onCreate replaces it.
	 */
	public static MyHandler myHandler = null;

	int mYear;
	int mMonth;
	TextView tvTitle;
	LinearLayout monthGrid;
	ListView lvHoliday;
	/**
	 * The cell of each day of the shown month, indexed by day (1 to 31).
	 */
	TextView[] dayCells = new TextView[32];
	private DataProvider dataProv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before InitDialog or the download service can post to it.
		myHandler = new MyHandler();
		MenuHandler.getOverflowMenu(this);
		MenuHacker.addOptionsMenuHackerInflaterFactory(this);
		setContentView(R.layout.monthview);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		monthGrid = (LinearLayout) findViewById(R.id.monthGrid);
		lvHoliday = (ListView) findViewById(R.id.lvHoliday);
		dataProv = new DataProvider(this, this);

		// YearView passes the month to show; otherwise the current month is shown.
		Intent intent = getIntent();
		mYear = intent.getIntExtra("year", Util.getYear());
		mMonth = intent.getIntExtra("month", Util.getMonth());

		SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
		// On first run, when no language is stored, the setup dialog shows instead of a promotion.
		// Its handler message 1 redraws once setup is stored.
		if (!myPrefs.contains("language")) {
			InitDialog.show(this);
		} else {
			showPromotion();
		}
		// Started on every onCreate, so the ad list is fetched again on each start.
		startService(new Intent(this, AdDialogDownload.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Settings may have changed while another screen was shown.
		refresh();
	}

	public void getPref() {
		SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
		Global.language = myPrefs.getInt("language", Global.CHN);
		Global.country = myPrefs.getString("country", "HK");
		Global.bShowLunar = myPrefs.getBoolean("showlunar", true);
	}

	private void refresh() {
		getPref();
		// The menu is rebuilt so its text follows the current language.
		invalidateOptionsMenu();
		drawMonth();
	}

	private void drawMonth() {
		HolidayList.init(mYear);
		tvTitle.setText(Util.langConvMMMYYYY(mYear, mMonth));
		((Button) findViewById(R.id.btnPrev)).setText(Util.selLang("Prev", "上月", "上月"));
		((Button) findViewById(R.id.btnNext)).setText(Util.selLang("Next", "下月", "下月"));
		((Button) findViewById(R.id.btnYear)).setText(Util.selLang("Year", "年曆", "年历"));
		((Button) findViewById(R.id.btnHoliday)).setText(Util.selLang("Holidays", "假期", "假期"));
		((Button) findViewById(R.id.btnEvent)).setText(Util.selLang("Events", "事項", "事项"));

		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(mYear, mMonth - 1, 1);
		// 0 is Sunday, the first column.
		int firstWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
		int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		// 0 matches no day, so nothing is highlighted outside the current month.
		int today = (mYear == Util.getYear() && mMonth == Util.getMonth()) ? Util.getDayOfMonth() : 0;

		// Days holding events marked for the calendar, as yyyyMMdd
		HashSet<Integer> eventDates = new HashSet<Integer>();
		for (EventItem ev : dataProv.getEventByMarkCal()) {
			eventDates.add(ev.eventDate);
		}

		monthGrid.removeAllViews();
		// Reallocated so cells of the previous month never linger.
		dayCells = new TextView[32];
		ArrayList<HashMap<String, Integer>> holidays = new ArrayList<HashMap<String, Integer>>();
		String[] weekdays = Global.language == Global.ENG ? WEEKDAY_ENG : WEEKDAY_CHN;
		LinearLayout row = addRow();
		for (int i = 0; i < 7; i++) {
			// The Sunday heading is red, like the Sunday column.
			addCell(row, weekdays[i], i == 0 ? Global.COLOR_RED : Color.BLACK);
		}
		// Rounds up to whole weeks. A first weekday of 6 with 31 days gives (6 + 31 + 6) / 7 * 7 =
		// 42; 0 with 28 days gives 28.
		int cells = (firstWeekday + days + 6) / 7 * 7;
		for (int i = 0; i < cells; i++) {
			if (i % 7 == 0) {
				row = addRow();
			}
			int day = i - firstWeekday + 1;
			if (day < 1 || day > days) {
				// Empty cells keep the seven columns aligned.
				addCell(row, "", Color.BLACK);
				continue;
			}
			// For example, 5 March 2014 gives 20140305, the same form as eventDates.
			int date = mYear * 10000 + mMonth * 100 + day;
			String text = String.valueOf(day);
			if (eventDates.contains(date)) {
				text = text + "•";
			}
			if (Global.bShowLunar) {
				text = text + "\n" + lunarDay(day);
			}
			// A holiday colour overrides Sunday red.
			int color = (i % 7 == 0) ? Global.COLOR_RED : Color.BLACK;
			int doy = Util.convDayOfYear(mYear, day, mMonth);
			if (HolidayList.get(doy) != null) {
				color = HolidayList.getColor(doy);
				// Holidays are collected in day order for the list below the grid.
				HashMap<String, Integer> holiday = new HashMap<String, Integer>();
				holiday.put("year", mYear);
				holiday.put("month", mMonth);
				holiday.put("day", day);
				holidays.add(holiday);
			}
			TextView cell = addCell(row, text, color);
			if (day == today) {
				cell.setBackgroundColor(Color.YELLOW);
			}
			final int selDate = date;
			cell.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showDayDialog(selDate);
				}
			});
			dayCells[day] = cell;
		}

		lvHoliday.setAdapter(new CustomAdapter(this, holidays, R.layout.listitem, new String[0], new int[0], holidays));
	}

	private LinearLayout addRow() {
		LinearLayout row = new LinearLayout(this);
		monthGrid.addView(row);
		return row;
	}

	private TextView addCell(LinearLayout row, String text, int color) {
		TextView cell = new TextView(this);
		cell.setText(text);
		cell.setTextColor(color);
		cell.setGravity(Gravity.CENTER);
		// Under 540 dp of height, less padding leaves six weeks room for the buttons and a holiday row.
		int padding = getResources().getConfiguration().screenHeightDp < 540 ? 1 : 8;
		cell.setPadding(0, padding, 0, padding);
		// Width 0 with weight 1 makes seven equal columns.
		row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return cell;
	}

	/**
	 * The Chinese lunar day of a day of the shown month, such as 初一, 十五 or 廿三.
	 */
	private String lunarDay(int day) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(mYear, mMonth - 1, day, 12, 0);
		int lunar = new ChineseCalendar(cal.getTime()).get(ChineseCalendar.DAY_OF_MONTH);
		// The table would give 十十 for 20 and 廿十 for 30, so these two are special cases. Otherwise
		// 10 gives 初十 and 23 gives 廿三.
		if (lunar == 20) {
			return "二十";
		} else if (lunar == 30) {
			return "三十";
		}
		return LUNAR_TENS[(lunar - 1) / 10] + LUNAR_DIGITS[(lunar - 1) % 10];
	}

	/**
	 * Offers to add an event on the tapped day, or to list that day's events.
	 */
	private void showDayDialog(final int date) {
		final EditText etContent = new EditText(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(Util.langConvYYYYMMDDtoDDMMMYYYY(date));
		builder.setView(etContent);
		builder.setPositiveButton(Util.OKbuttonText(), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String content = etContent.getText().toString().trim();
				// Blank input adds nothing and closes the dialog.
				if (content.length() > 0) {
					dataProv.addEvent(date, Util.getCurTimeHHMM(), content, "N", 0, "Y", "");
					// The grid is redrawn so it reflects the new event.
					drawMonth();
				}
			}
		});
		builder.setNeutralButton(Util.selLang("Events", "事項", "事项"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(MonthView.this, EventManager.class);
				intent.putExtra("eventdate", date);
				startActivity(intent);
			}
		});
		builder.setNegativeButton(Util.cancelButtonText(), new EmptyOnClickListener());
		builder.show();
	}

	public void prevMonth(View target) {
		// January steps back to December of the previous year.
		if (mMonth == 1) {
			mYear--;
			mMonth = 12;
		} else {
			mMonth--;
		}
		drawMonth();
	}

	public void nextMonth(View target) {
		// December steps on to January of the next year.
		if (mMonth == 12) {
			mYear++;
			mMonth = 1;
		} else {
			mMonth++;
		}
		drawMonth();
	}

	public void openYear(View target) {
		Intent intent = new Intent(this, YearView.class);
		intent.putExtra("year", mYear);
		startActivity(intent);
	}

	public void openHoliday(View target) {
		startActivity(new Intent(this, HolidayView.class));
	}

	public void openEvents(View target) {
		startActivity(new Intent(this, EventManager.class));
	}

	/**
	 * Shows the next promotion in turn: the types of Global.AD, then Global.AD_1xx, then
	 * Global.GIF_AD. The dialogs themselves show nothing for a type without an ad or an app that is
	 * already installed.
	 */
	private void showPromotion() {
		// adClickCount is static and advances on every start, so the rotation runs across the
		// three arrays and wraps after their combined length.
		int i = Global.adClickCount++ % (Global.AD.length + Global.AD_1xx.length + Global.GIF_AD.length);
		if (i < Global.AD.length) {
			HalloweenDialog.show(this, Global.AD[i]);
		} else if (i < Global.AD.length + Global.AD_1xx.length) {
			HalloweenDialog.show(this, Global.AD_1xx[i - Global.AD.length]);
		} else {
			GifDialog.show(this, Global.GIF_AD[i - Global.AD.length - Global.AD_1xx.length]);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuHandler.createMenu(menu, this);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		MenuHandler.processXmlMenu(item.getItemId(), this);
		return true;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		MenuHacker.setMenuTextColor();
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public void reportBack(String tag, String data) {
	}

	/**
	 * Null-safe, since no promotion dialog may have been created yet.
	 */
	private static boolean isShowing(AlertDialog dialog) {
		return dialog != null && dialog.isShowing();
	}

	// what 1: first-run setup stored; what 102: the ad list is downloaded
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					refresh();
					break;
				case Global.MSG_ADDIALOG_DONE:
					// Not over a promotion: its buttons read Global.link, which the ad dialog sets.
					if (Global.vAdDialogData.size() > 0 && !isShowing(HalloweenDialog.ad) && !isShowing(GifDialog.ad)) {
						// Uses adClickCount, already advanced by showPromotion, to pick the
						// downloaded entries in turn.
						AdDialogData ad = Global.vAdDialogData.get(Global.adClickCount % Global.vAdDialogData.size());
						AdDialog.show(MonthView.this, ad.app, ad.title, ad.imagefile);
					}
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	}
}
