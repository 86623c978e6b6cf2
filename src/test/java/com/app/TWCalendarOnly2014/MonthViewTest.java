/*
 * Robolectric tests of MonthView: the title and day grid, day colours and lunar lines, the holiday
 * list, the first-run language dialog, month stepping, and the screens its buttons and menu start.
 * Preferences are written first with storePrefs, which EventTest and SettingsTest also call. open
 * passes year and month extras, while building with no intent shows the current month. column
 * turns a day cell into its weekday position by reading the cell's index in its week row.
 */
package com.app.TWCalendarOnly2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MonthViewTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Reset because the static counter would otherwise keep a value from an earlier test.
        Global.adClickCount = 0;
    }

    /**
     * Writes the same "myPrefs" keys MonthView reads. commit writes synchronously, so the values
     * are in place before the activity is built; language 1 gives Chinese titles and 0 English
     * ones.
     */
    static void storePrefs(Context context, int language, String country, boolean showLunar) {
        context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                .putInt("language", language).putString("country", country)
                .putBoolean("showlunar", showLunar).commit();
    }

    static MonthView open(int year, int month) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonthView.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        return Robolectric.buildActivity(MonthView.class, intent).setup().get();
    }

    /**
     * Each week is a LinearLayout holding its day cells, and column 0 is Sunday: 1 February 2019,
     * a Friday, is at 5.
     */
    private static int column(TextView cell) {
        LinearLayout row = (LinearLayout) cell.getParent();
        return row.indexOfChild(cell);
    }

    @Test
    public void showsFebruary2019WithTaiwanHolidaysAndLunarDays() {
        storePrefs(context, 1, "TW", true);
        MonthView mv = open(2019, 2);

        assertEquals("2019年2月", mv.tvTitle.getText().toString());
        // 1 February 2019 is a Friday; the month has 28 days
        assertEquals(5, column(mv.dayCells[1]));
        // dayCells has an entry for each day of the month and null past the last day, so index 29
        // is null for a 28-day February.
        assertNotNull(mv.dayCells[28]);
        assertEquals(null, mv.dayCells[29]);
        // Sunday the 3rd red, a plain Monday black
        assertEquals(Global.COLOR_RED, mv.dayCells[3].getCurrentTextColor());
        assertEquals(Color.BLACK, mv.dayCells[11].getCurrentTextColor());
        // Days 4 to 7 and the 28th use the colour 0xFFDD3949, which differs from the Sunday red.
        for (int day : new int[] { 4, 5, 6, 7, 28 }) {
            assertEquals(0xFFDD3949, mv.dayCells[day].getCurrentTextColor());
        }
        assertEquals(0xFF00CC00, mv.dayCells[19].getCurrentTextColor());
        // lunar New Year's Day fell on 5 February 2019
        assertEquals("5\n初一", mv.dayCells[5].getText().toString());

        // The holiday list holds six rows, and row 5, the last, is 28 February.
        assertEquals(6, mv.lvHoliday.getAdapter().getCount());
        View row = mv.lvHoliday.getAdapter().getView(5, null, mv.lvHoliday);
        assertEquals("2月28日", ((TextView) row.findViewById(R.id.date)).getText().toString());
        assertEquals("和平紀念日", ((TextView) row.findViewById(R.id.holiday)).getText().toString());
    }

    @Test
    public void lunarDaysHiddenWhenShowLunarIsOff() {
        storePrefs(context, 0, "TW", false);
        MonthView mv = open(2019, 2);
        assertEquals("Feb2019", mv.tvTitle.getText().toString());
        // With showlunar off, a cell holds only its number, with no newline and no lunar line.
        assertEquals("5", mv.dayCells[5].getText().toString());
    }

    @Test
    public void marksTodayInTheCurrentMonth() {
        storePrefs(context, 0, "HK", true);
        // With no year or month extras, the screen opens on the current month.
        MonthView mv = Robolectric.buildActivity(MonthView.class).setup().get();
        assertEquals(Util.langConvMMMYYYY(Util.getYear(), Util.getMonth()), mv.tvTitle.getText().toString());
        TextView today = mv.dayCells[Util.getDayOfMonth()];
        assertEquals(Color.YELLOW, ((ColorDrawable) today.getBackground()).getColor());
        // 1 + day % 28 is always a day from 1 to 28 and never today: the 28th maps to 1, the 5th
        // to 6, and the 31st to 4.
        assertEquals(null, mv.dayCells[1 + Util.getDayOfMonth() % 28].getBackground());
    }

    @Test
    public void firstRunStoresLanguageAndRegionThenRedraws() {
        // No preferences are stored, so the first-run dialog opens over a grid already drawn with
        // the Chinese title.
        MonthView mv = open(2019, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("2019年2月", mv.tvTitle.getText().toString());

        ((RadioButton) dialog.findViewById(R.id.langEngRBtn)).setChecked(true);
        Spinner region = (Spinner) dialog.findViewById(R.id.spinnerRegion);
        assertEquals(11, region.getCount());
        // The region spinner offers 11 entries, and index 3 is expected to store country TW.
        region.setSelection(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the saved choice redraw the grid and holiday list in English.
        ShadowLooper.idleMainLooper();

        SharedPreferences prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        assertEquals(0, prefs.getInt("language", -1));
        assertEquals("TW", prefs.getString("country", ""));
        assertEquals("Feb2019", mv.tvTitle.getText().toString());
        assertEquals(6, mv.lvHoliday.getAdapter().getCount());
        View row = mv.lvHoliday.getAdapter().getView(5, null, mv.lvHoliday);
        assertEquals("228 Memorial Day", ((TextView) row.findViewById(R.id.holiday)).getText().toString());
    }

    @Test
    public void previousAndNextMonthCrossTheYearsEnd() {
        storePrefs(context, 0, "TW", true);
        // December: the next button must roll over to January of the following year.
        MonthView mv = open(2019, 12);
        mv.findViewById(R.id.btnNext).performClick();
        assertEquals("Jan2020", mv.tvTitle.getText().toString());
        // 1 January 2020 was a Wednesday, so its cell sits at column 3.
        assertEquals(3, column(mv.dayCells[1]));
        mv.findViewById(R.id.btnPrev).performClick();
        mv.findViewById(R.id.btnPrev).performClick();
        assertEquals("Nov2019", mv.tvTitle.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buttonsAndMenuOpenTheOtherScreens() {
        storePrefs(context, 0, "TW", true);
        // June 2019 spans six week rows, the tallest grid.
        MonthView mv = open(2019, 6);
        // at the default size (320x470 dp) six weeks leave the buttons whole and the first holiday row in view
        int windowHeight = mv.getWindow().getDecorView().getHeight();
        int[] at = new int[2];
        for (int id : new int[] { R.id.btnYear, R.id.btnHoliday, R.id.btnEvent }) {
            View button = mv.findViewById(id);
            button.getLocationInWindow(at);
            assertEquals(mv.findViewById(R.id.btnPrev).getHeight(), button.getHeight());
            // Each button must be as tall as btnPrev and end inside the window.
            assertTrue(at[1] + button.getHeight() <= windowHeight);
        }
        mv.lvHoliday.getLocationInWindow(at);
        // The first holiday row must end inside the list, and the list inside the window.
        assertTrue(mv.lvHoliday.getChildAt(0).getBottom() <= mv.lvHoliday.getHeight());
        assertTrue(at[1] + mv.lvHoliday.getHeight() <= windowHeight);

        mv.findViewById(R.id.btnYear).performClick();
        Intent year = shadowOf(mv).getNextStartedActivity();
        assertEquals(YearView.class.getName(), year.getComponent().getClassName());
        assertEquals(2019, year.getIntExtra("year", 0));
        mv.findViewById(R.id.btnHoliday).performClick();
        assertEquals(HolidayView.class.getName(), shadowOf(mv).getNextStartedActivity().getComponent().getClassName());
        mv.findViewById(R.id.btnEvent).performClick();
        Intent events = shadowOf(mv).getNextStartedActivity();
        assertEquals(EventManager.class.getName(), events.getComponent().getClassName());
        // The event button opens EventManager with no eventdate extra, unlike a day's neutral
        // button.
        assertFalse(events.hasExtra("eventdate"));

        // onCreateOptionsMenu fills a RoboMenu so item titles can be read; clickMenuItem then
        // fires the settings item.
        RoboMenu menu = new RoboMenu(mv);
        mv.onCreateOptionsMenu(menu);
        assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
        shadowOf(mv).clickMenuItem(R.id.menu_settings);
        assertEquals(ActivitySetting.class.getName(), shadowOf(mv).getNextStartedActivity().getComponent().getClassName());
    }
}
