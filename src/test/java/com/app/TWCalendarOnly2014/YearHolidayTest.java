/*
 * Exercises the year screen and the holiday screen, starting from the same stored preferences as
 * the month tests. The year test builds YearView for 2019, steps through the years by calling the
 * button handlers directly, checks the picture resource for each month and follows a tap into
 * MonthView. The holiday tests either preset or leave out the stored "holiday" choice. Once the
 * main looper has run, they read the single TextView that the screen puts in its event area.
 */
package com.app.TWCalendarOnly2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class YearHolidayTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MonthViewTest.storePrefs(context, 0, "TW", true);
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so it compares with
     * R.drawable.ssYYYYMM.
     */
    private static int picture(YearView yv, int id) {
        return shadowOf(((ImageView) yv.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void yearScreenShowsTwelvePicturesAndOpensAMonth() {
        Intent intent = new Intent(context, YearView.class).putExtra("year", 2019);
        YearView yv = Robolectric.buildActivity(YearView.class, intent).setup().get();
        TextView label = (TextView) yv.findViewById(R.id.year_label);
        assertEquals("2019", label.getText().toString());
        assertEquals(R.drawable.ss201901, picture(yv, R.id.month1));
        assertEquals(R.drawable.ss201912, picture(yv, R.id.month12));

        // The handlers are called directly with a null view. Two steps from 2019 still show 2020,
        // so 2020 is the upper bound.
        yv.getNextYear(null);
        yv.getNextYear(null);
        assertEquals("2020", label.getText().toString());
        assertEquals(R.drawable.ss202006, picture(yv, R.id.month6));
        // Four steps back go 2020, 2019, 2018, 2017 and then stop, so 2017 is the lower bound.
        for (int i = 0; i < 4; i++) {
            yv.getPrevYear(null);
        }
        assertEquals("2017", label.getText().toString());
        assertEquals(R.drawable.ss201703, picture(yv, R.id.month3));

        // The tap passes year 2017 and month 3 as extras and finishes the year screen.
        yv.findViewById(R.id.month3).performClick();
        Intent month = shadowOf(yv).getNextStartedActivity();
        assertEquals(MonthView.class.getName(), month.getComponent().getClassName());
        assertEquals(2017, month.getIntExtra("year", 0));
        assertEquals(3, month.getIntExtra("month", 0));
        assertTrue(yv.isFinishing());

        // The same intent is fed into MonthView, whose title has no space, unlike the widget's
        // "Mar 2019".
        MonthView mv = Robolectric.buildActivity(MonthView.class, month).setup().get();
        assertEquals("Mar2017", mv.tvTitle.getText().toString());
    }

    private static String table(HolidayView hv) {
        // The screen's table is child 0 of eventArea.
        return ((TextView) hv.eventArea.getChildAt(0)).getText().toString();
    }

    @Test
    public void holidayScreenShowsTheStoredTableAndRemembersAChoice() {
        // A stored choice of 4 selects the English 2019 table.
        context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putInt("holiday", 4).commit();
        HolidayView hv = Robolectric.buildActivity(HolidayView.class).setup().get();
        // Runs posted work, such as the spinner selection callback, so that the table is filled
        // before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, hv.eventArea.getChildCount());
        assertTrue(table(hv).startsWith("2019 Taiwan Public Holidays\n1 Jan  Founding Day"));
        assertTrue(table(hv).contains("5 Feb  Chinese New Year's Day\n"));

        hv.spinnerRegion.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertTrue(table(hv).startsWith("2019年 台灣國定假日\n1月1日 中華民國開國紀念日"));
        // Choosing position 1 writes 1 back to "holiday".
        assertEquals(1, context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("holiday", -1));

        hv.spinnerRegion.setSelection(6);
        ShadowLooper.idleMainLooper();
        assertTrue(table(hv).contains("28 Nov  Thanksgiving Day"));
    }

    @Test
    public void holidayScreenDefaultFollowsLanguageAndYear() {
        HolidayView hv = Robolectric.buildActivity(HolidayView.class).setup().get();
        ShadowLooper.idleMainLooper();
        // the current year has no table of its own, so the last English one is shown
        assertEquals(5, hv.spinnerRegion.getSelectedItemPosition());
        assertTrue(table(hv).startsWith("2020 Taiwan Public Holidays"));
        assertEquals(5, context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("holiday", -1));
    }
}
