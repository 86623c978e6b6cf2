/*
 * Drives each of the five home-screen widget sizes through Robolectric. Every test loops over the
 * SIZES rows, places a widget for the row's provider with its matching layout, and reads back the
 * view that the shadow manager inflated from the RemoteViews. The shared "myPrefs" file carries
 * state between the test and the code: browse writes a month and a pending action before placing,
 * and the tests then check the drawn title, day cells and colours, and what the code wrote back.
 * Providers and update receivers are driven by calling onReceive directly, and configure
 * activities are built and then handed a result.
 */
package com.app.TWCalendarOnly2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;

/**
 * Registering ShadowWidgetHost here gives every AppWidgetManager in these tests the provider-wide
 * update below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.ShadowWidgetHost.class)
public class WidgetTest {
    /**
     * The home screen's part: Robolectric's widget manager has no update by provider, which the
     * widgets use, so this one updates every widget placed for that provider.
     */
    @Implements(AppWidgetManager.class)
    public static class ShadowWidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Looks up the ids placed for the provider and delegates to the id-array overload, so
            // a provider-wide update also reaches widgets placed with createWidget.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    // the five sizes: default, small, large, extra large, XXL
    private static final Class<?>[][] SIZES = {
        { HKcalWidgetProvider.class, WidgetUpdateReceiver.class, ConfigureWidgetActivity.class },
        { HKcalWidgetProviderSmall.class, WidgetUpdateReceiverSmall.class, ConfigureWidgetSmallActivity.class },
        { HKcalWidgetProviderLarge.class, WidgetUpdateReceiverLarge.class, ConfigureWidgetLargeActivity.class },
        { HKcalWidgetProviderExtraLarge.class, WidgetUpdateReceiverExtraLarge.class, ConfigureWidgetExtraLargeActivity.class },
        { HKcalWidgetProviderXXL.class, WidgetUpdateReceiverXXL.class, ConfigureWidgetXXLActivity.class },
    };
    /**
     * Entry i is the layout for SIZES row i; placeId uses the same index for both arrays.
     */
    private static final int[] LAYOUTS = { R.layout.month_widget_eng, R.layout.month_widget_small_eng,
        R.layout.month_widget_large_eng, R.layout.month_widget_xlarge_eng, R.layout.month_widget_xxl_eng };

    private Application context;
    private SharedPreferences prefs;
    /**
     * Shadow of the application's widget manager; createWidget and getViewFor go through it.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MonthViewTest.storePrefs(context, 0, "TW", true);
        prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // commit is synchronous, so the colour settings are stored before any provider reads them.
        prefs.edit().putInt("widgetcolor", 2).putInt("colorwidget", 0x80808080).putInt("colorwidgettext", 1).commit();
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Each update inflates a fresh view instead of reapplying to the old one, so a view
        // fetched before an update goes stale and tests call view(id) again after every redraw.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
    }

    /**
     * Stores the month as yyyymm, for example 201902, with widgetaction 1; the first test expects
     * drawing to reset widgetaction to 0.
     */
    private void browse(int yyyymm) {
        prefs.edit().putInt("widgetmonth", yyyymm).putInt("widgetaction", 1).commit();
    }

    @SuppressWarnings("unchecked")
    private int placeId(int size) {
        // The unchecked cast holds because column 0 of every SIZES row is a provider class;
        // placing the widget draws it once.
        return widgets.createWidget((Class<? extends AppWidgetProvider>) SIZES[size][0], LAYOUTS[size]);
    }

    private View view(int id) {
        return widgets.getViewFor(id);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /**
     * getCurrentTextColor returns the ARGB int, so it compares directly with constants such as
     * 0xff00cc00.
     */
    private static int color(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getCurrentTextColor();
    }

    private static String title(View widget) {
        return text(widget, R.id.tvDate);
    }

    /**
     * The Intent carries only the action, with no extras and no broadcast delivery.
     */
    private void receive(BroadcastReceiver receiver, String action) {
        receiver.onReceive(context, new Intent(action));
    }

    @Test
    public void everySizeShowsTheStoredMonthWithItsHolidays() {
        for (int size = 0; size < SIZES.length; size++) {
            // Each placement starts from a fresh browse, because the drawing resets widgetaction.
            browse(201902);
            View widget = view(placeId(size));
            String name = SIZES[size][0].getSimpleName();
            assertEquals(name, "Feb 2019", title(widget));
            assertEquals(name, "Sun", text(widget, R.id.monthLabel1));
            // 1 February 2019 is a Friday, the sixth cell; the 28th is the 33rd
            assertEquals(name, "  ", text(widget, R.id.monthView5));
            assertEquals(name, " 1", text(widget, R.id.monthView6));
            assertEquals(name, "28", text(widget, R.id.monthView33));
            assertEquals(name, "  ", text(widget, R.id.monthView34));
            // February 2019 fills only five rows (cells 1 to 35), so this layout has no cell 36.
            assertNull(name, widget.findViewById(R.id.monthView36));
            // the 4th to 7th and the 28th are public holidays, the 19th is marked green,
            // the 10th is a Sunday and the 11th a plain day
            for (int cell : new int[] { R.id.monthView9, R.id.monthView12, R.id.monthView33, R.id.monthView15 }) {
                // This month, day d sits in cell d+5, so cells 9, 12 and 15 are the 4th, 7th and
                // 10th, and cell 33 is the 28th; either opaque red or Global.COLOR_RED is
                // accepted.
                int c = color(widget, cell);
                assertTrue(name + Integer.toHexString(c), c == 0xffff0000 || c == Global.COLOR_RED);
            }
            // The 19th is in cell 19+5=24, and the plain 11th is in cell 16.
            assertEquals(name, 0xff00cc00, color(widget, R.id.monthView24));
            assertEquals(name, 0xffffffff, color(widget, R.id.monthView16));
            ImageView left = (ImageView) widget.findViewById(R.id.btnLeft);
            // The resource id is read back from the drawable's shadow.
            assertEquals(name, R.drawable.arrow_left_white, shadowOf(left.getDrawable()).getCreatedFromResId());
            assertEquals(name, 201902, prefs.getInt("widgetmonth", 0));
            // The stored month stays as it was, while the pending action has been cleared to 0.
            assertEquals(name, 0, prefs.getInt("widgetaction", -1));

            browse(201903);
            widget = view(placeId(size));
            assertEquals(name, "Mar 2019", title(widget));
            // 1 March 2019 is also a Friday, so the 31st lands in cell 6+30=36; the view then has
            // a sixth row, up to cell 42.
            assertEquals(name, "31", text(widget, R.id.monthView36));
            assertNotNull(name, widget.findViewById(R.id.monthView42));
            // a year with no month table: 1 January 2028 is a Saturday, so the 31st is in a sixth row
            browse(202801);
            widget = view(placeId(size));
            assertEquals(name, " 1", text(widget, R.id.monthView7));
            // With the 1st in cell 7, the 31st is in cell 7+30=37.
            assertEquals(name, "31", text(widget, R.id.monthView37));

            widget.findViewById(R.id.month_widget_layout).performClick();
            // getNextStartedActivity consumes the intent, so the next size checks only its own
            // tap.
            Intent tap = shadowOf(context).getNextStartedActivity();
            assertEquals(name, MonthView.class.getName(), tap.getComponent().getClassName());
        }
    }

    @Test
    public void nextAndPreviousMoveTheMonthWithinItsRange() throws Exception {
        for (int size = 0; size < SIZES.length; size++) {
            String name = SIZES[size][0].getSimpleName();
            // A separate provider instance, driven by onReceive; its redraw reaches the placed
            // widget through ShadowWidgetHost's provider-wide update.
            BroadcastReceiver provider = (BroadcastReceiver) SIZES[size][0].newInstance();
            browse(201912);
            int id = placeId(size);
            // 201912 moves forward to 202001, and two steps back give 201911.
            receive(provider, Global.CLICK_NEXT);
            assertEquals(name, "Jan 2020", title(view(id)));
            receive(provider, Global.CLICK_PREV);
            receive(provider, Global.CLICK_PREV);
            assertEquals(name, "Nov 2019", title(view(id)));

            // The month is set without a pending action and without a redraw. Next from 202012
            // changes neither the stored month nor the title, so 202012 is the last reachable
            // month.
            prefs.edit().putInt("widgetmonth", 202012).commit();
            receive(provider, Global.CLICK_NEXT);
            assertEquals(name, "Nov 2019", title(view(id)));
            assertEquals(name, 202012, prefs.getInt("widgetmonth", 0));
            prefs.edit().putInt("widgetmonth", 201601).commit();
            // Previous from 201601 leaves the stored month unchanged, so 201601 is the first
            // reachable month.
            receive(provider, Global.CLICK_PREV);
            assertEquals(name, 201601, prefs.getInt("widgetmonth", 0));
        }
    }

    @Test
    public void updateReceiverRedrawsTheCurrentMonthAndSetsTheNextAlarm() throws Exception {
        AlarmManager am = context.getSystemService(AlarmManager.class);
        ShadowAlarmManager alarms = shadowOf(am);
        // The expected title is built from today's year and month through the same formatter the
        // app uses.
        String current = Util.convYYYYMMtoMMMyyyy(Util.getYear() * 100 + Util.getMonth());
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Today's cell is the weekday of the 1st (Sunday is 1), minus 1, plus today's day. For
        // example, a month starting on a Wednesday (4) gives cell 3+10=13 on the 10th.
        int todayCell = context.getResources().getIdentifier("monthView" + (first.get(Calendar.DAY_OF_WEEK) - 1 + Util.getDayOfMonth()),
                "id", context.getPackageName());
        for (int size = 0; size < SIZES.length; size++) {
            String name = SIZES[size][1].getSimpleName();
            browse(201902);
            int id = placeId(size);
            // Placing scheduled an alarm, and cancelling it ensures that the alarm checked below
            // is the one the receiver sets.
            am.cancel(alarms.getNextScheduledAlarm().operation);
            // The "refresh" action redraws the current month, ignoring the stored 201902.
            receive((BroadcastReceiver) SIZES[size][1].newInstance(), "refresh");
            assertEquals(name, current, title(view(id)));
            // Today's cell is marked by its background ColorDrawable, not by its text colour.
            assertEquals(name, 0xffffff00, ((ColorDrawable) view(id).findViewById(todayCell).getBackground()).getColor());
            assertEquals(name, String.format("%2d", Util.getDayOfMonth()), text(view(id), todayCell));
            ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
            assertEquals(name, SIZES[size][1].getName(), shadowOf(next.operation).getSavedIntent().getComponent().getClassName());
            long wait = next.triggerAtTime - System.currentTimeMillis();
            // The next refresh must be in the future and at most 25 hours away.
            assertTrue(name + wait, wait > 0 && wait <= 25 * 3600 * 1000L);
        }
    }

    @Test
    public void configureScreenDrawsOpensTheColourScreenAndReturnsTheWidgetId() {
        for (int size = 0; size < SIZES.length; size++) {
            String name = SIZES[size][2].getSimpleName();
            browse(201902);
            int id = placeId(size);
            Intent intent = new Intent(context, SIZES[size][2]).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            // setup() runs the activity through create, start and resume; the drawing is checked
            // afterwards.
            Activity configure = Robolectric.buildActivity(SIZES[size][2].asSubclass(Activity.class), intent).setup().get();
            // placing showed February 2019 once; the configure screen draws the current month
            assertEquals(name, Util.convYYYYMMtoMMMyyyy(Util.getYear() * 100 + Util.getMonth()), title(view(id)));
            // The configure screen starts ActivitySettingCust for a result.
            Intent colour = shadowOf(configure).getNextStartedActivityForResult().intent;
            assertEquals(name, ActivitySettingCust.class.getName(), colour.getComponent().getClassName());
            // Returning RESULT_OK makes the configure screen finish with RESULT_OK and the widget
            // id it was given.
            shadowOf(configure).receiveResult(colour, Activity.RESULT_OK, new Intent());
            assertTrue(name, configure.isFinishing());
            assertEquals(name, Activity.RESULT_OK, shadowOf(configure).getResultCode());
            assertEquals(name, id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        }
    }
}
