/*
 * Robolectric tests that drive the event screens through their widgets and dialogs, then check
 * both what the screen lists and what the DataProvider stores. Before each test, setUp stores
 * language 0, country TW and lunar days on, and builds a DataProvider used to seed events and read
 * them back. The helpers chain together: tapDay opens a day's dialog, addFromMonthScreen types
 * into it and confirms, choosePeriod picks a popup period, listed reads the rows back, and
 * listAllOf seeds events and lists them all. The last test bypasses the screens and queries the
 * content provider through a ContentResolver.
 */
package com.app.TWCalendarOnly2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupMenu;

import com.app.TWCalendarOnly2014.EventProviderMetaData.EventTableMetaData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class EventTest {
    private Context context;
    private DataProvider dataProv;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Global.adClickCount is a static counter, so it is set to zero before each test rather
        // than keeping whatever an earlier test left.
        Global.adClickCount = 0;
        // Language 0 gives the English texts the assertions expect, such as "No items.".
        MonthViewTest.storePrefs(context, 0, "TW", true);
        // DataProvider needs a report callback, and this one ignores every report.
        dataProv = new DataProvider(context, new IReportBack() {
            public void reportBack(String tag, String data) {
            }
        });
    }

    /**
     * dayCells is indexed by day of month, so day 2 is the cell for the 2nd; the click is expected
     * to open an AlertDialog, which is returned.
     */
    private static AlertDialog tapDay(MonthView mv, int day) {
        mv.dayCells[day].performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The day dialog's custom view is an EditText, and its positive button saves the text.
     */
    private static void addFromMonthScreen(MonthView mv, int day, String text) {
        AlertDialog dialog = tapDay(mv, day);
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs posted work, so the month grid is redrawn before the caller
        // asserts on it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns each row's mDetail in adapter order, which is the order the list shows them.
     */
    private static List<String> listed(EventManager em) {
        List<String> out = new ArrayList<String>();
        // When tvEmpty is the event area's first child, no list is shown, so an empty list is
        // returned and the adapter is not read.
        if (em.eventArea.getChildAt(0) == em.tvEmpty) {
            return out;
        }
        ListAdapter adapter = em.lvEvent.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((EventManagerRowData) adapter.getItem(i)).mDetail);
        }
        return out;
    }

    private static void choosePeriod(EventManager em, int itemId) {
        // selectPeriod anchors its popup on imgMenu; the item's listener is then called directly
        // with the menu item found by its id.
        em.selectPeriod(em.imgMenu);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /**
     * Stores the texts as events on 1, 2, ... March 2019, then lists all events.
     */
    private EventManager listAllOf(String... contents) {
        // For i = 0 the event is 20190301 at 900, and for i = 1 it is 20190302 at 1000; the
        // remaining arguments are the same for every event.
        for (int i = 0; i < contents.length; i++) {
            dataProv.addEvent(20190301 + i, 900 + 100 * i, contents[i], "Y", 201903010800L, "Y", "N20190301080000");
        }
        EventManager em = Robolectric.buildActivity(EventManager.class).setup().get();
        choosePeriod(em, R.id.menu_all);
        return em;
    }

    private static void editRow(EventManager em, int position) {
        // Builds the row view and fires the list's item-click listener, which opens that row for
        // editing; the id passed is the position.
        em.lvEvent.performItemClick(em.lvEvent.getAdapter().getView(position, null, em.lvEvent), position, position);
    }

    @Test
    public void eventsAddedOnTheMonthScreenAreMarkedAndListedByPeriod() {
        MonthView mv = Robolectric.buildActivity(MonthView.class).setup().get();
        // Builds the yyyymmdd form with the day left at zero: year 2019 and month 3 give 20190300,
        // so month + 2 is 20190302.
        int month = Util.getYear() * 10000 + Util.getMonth() * 100;
        addFromMonthScreen(mv, 2, "Dentist");
        addFromMonthScreen(mv, 1, "Lunch");
        // Text of spaces alone is not saved, so day 3 gets no mark.
        addFromMonthScreen(mv, 3, "   ");
        // An event from an earlier year falls outside this month and only shows under the "all"
        // period.
        dataProv.addEvent(20100105, 800, "Old", "N", 0, "Y", "");

        // A day with an event shows "•" right after its number; day 3 starts with the number and a
        // newline, because lunar days are on.
        assertTrue(mv.dayCells[1].getText().toString().startsWith("1•"));
        assertTrue(mv.dayCells[2].getText().toString().startsWith("2•"));
        assertTrue(mv.dayCells[3].getText().toString().startsWith("3\n"));

        // The neutral button of the day dialog starts EventManager for that day; the started
        // intent is caught and used to build the screen.
        tapDay(mv, 2).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        Intent oneDay = shadowOf(mv).getNextStartedActivity();
        assertEquals(month + 2, oneDay.getIntExtra("eventdate", 0));
        EventManager em = Robolectric.buildActivity(EventManager.class, oneDay).setup().get();
        assertEquals(Arrays.asList("Dentist"), listed(em));

        choosePeriod(em, R.id.menu_thismonth);
        // Lunch was entered after Dentist but is listed first, because Lunch is on the 1st.
        assertEquals(Arrays.asList("Lunch", "Dentist"), listed(em));
        choosePeriod(em, R.id.menu_all);
        assertEquals(Arrays.asList("Old", "Lunch", "Dentist"), listed(em));
        // Nothing is stored for next month, so tvEmpty replaces the list.
        choosePeriod(em, R.id.menu_nextmonth);
        assertEquals(Arrays.asList(), listed(em));
        assertEquals("No items.", em.tvEmpty.getText().toString());
    }

    @Test
    public void editingChangesDateTimeAndTextAndEmptyTextDeletes() {
        EventManager em = listAllOf("Meeting", "Gym");

        editRow(em, 0);
        em.btnEventDate.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 3 is April and the button shows "15Apr2019".
        datePicker.updateDate(2019, 3, 15);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        em.btnEventTime.performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:30 is shown in 12-hour form as "02:30pm" and stored as 1430.
        timePicker.updateTime(14, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("15Apr2019", em.btnEventDate.getText().toString());
        assertEquals("02:30pm", em.btnEventTime.getText().toString());
        // Leading and trailing spaces are trimmed when the event is saved.
        em.etEventContent.setText(" Board meeting ");
        em.finishEditEvent(null);

        // The edited event is now dated after Gym and sits at index 1; the fields the edit screen
        // leaves alone keep the values listAllOf stored.
        List<EventItem> all = dataProv.getAllEvents();
        assertEquals(2, all.size());
        assertEquals(20190415, all.get(1).eventDate);
        assertEquals(1430, all.get(1).eventTime);
        assertEquals("Board meeting", all.get(1).eventContent);
        assertEquals("Y", all.get(1).markCal);
        assertEquals("Y", all.get(1).eventAlert);
        assertEquals(201903010800L, all.get(1).eventAlertDateTime);
        assertEquals("N20190301080000", all.get(1).eventVoice);
        assertEquals(Arrays.asList("Gym", "Board meeting"), listed(em));

        editRow(em, 0);
        // Saving an event with only spaces as its text deletes it instead of storing an empty one.
        em.etEventContent.setText("  ");
        em.finishEditEvent(null);
        assertEquals(Arrays.asList("Board meeting"), listed(em));
        assertEquals(1, dataProv.getAllEvents().size());
    }

    @Test
    public void deleteControlOfARowRemovesItsEvent() {
        EventManager em = listAllOf("Meeting", "Gym");
        // Row 1 is Gym (the 2nd, after Meeting on the 1st); its row view's delete button is
        // clicked, and idling lets the removal and refresh run.
        em.lvEvent.getAdapter().getView(1, null, em.lvEvent).findViewById(R.id.btnDelete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Meeting"), listed(em));
        assertEquals(1, dataProv.getAllEvents().size());
    }

    @Test
    public void speechResultIsInsertedAtTheCursor() {
        EventManager em = listAllOf("Buy milk");
        editRow(em, 0);
        // Puts the cursor after "Buy ", at position 4.
        em.etEventContent.setSelection(4);
        em.voiceInput(null);
        Intent request = shadowOf(em).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        Intent result = new Intent();
        // Two candidates are returned, but only the first, "oat ", is inserted at the cursor,
        // giving "Buy oat milk".
        result.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("oat ", "goat ")));
        shadowOf(em).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("Buy oat milk", em.etEventContent.getText().toString());

        // a device with no speech recogniser
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, no installed activity answers the speech intent; voiceInput
        // must leave the text unchanged and not fail the test.
        em.voiceInput(null);
        assertEquals("Buy oat milk", em.etEventContent.getText().toString());
    }

    @Test
    public void thisWeekRunsFromSundayWhereWeeksStartOnMonday() {
        // Default locale and zone are JVM-wide, so they are saved here and restored in the finally
        // block.
        Locale device = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        // In France weeks start on Monday, while the tested week runs from Sunday.
        Locale.setDefault(Locale.FRANCE);
        // on a Sunday both ways of counting agree, so take a zone where it is Saturday or Monday
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (utc.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            // Etc zone names invert the sign: before noon UTC on a Sunday, Etc/GMT+12 (UTC−12) is
            // still Saturday, and after noon, Etc/GMT-14 (UTC+14) is already Monday.
            TimeZone.setDefault(TimeZone.getTimeZone(utc.get(Calendar.HOUR_OF_DAY) < 12 ? "Etc/GMT+12" : "Etc/GMT-14"));
        }
        try {
            dataProv.addEvent(Util.getTodayYYYYMMDD(), 900, "Today", "N", 0, "Y", "");
            // Opened with no eventdate extra, the default listing must still include an event
            // dated today.
            EventManager em = Robolectric.buildActivity(EventManager.class).setup().get();
            assertEquals(Arrays.asList("Today"), listed(em));
        } finally {
            Locale.setDefault(device);
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Fills only the date, content and last-change columns, which is all the provider tests need.
     */
    private static ContentValues event(int date, String content, long modified) {
        ContentValues cv = new ContentValues();
        cv.put(EventTableMetaData.EVENT_DATE, date);
        cv.put(EventTableMetaData.EVENT_CONTENT, content);
        cv.put(EventTableMetaData.MODIFIED_DATE, modified);
        return cv;
    }

    /**
     * Reads the content column of each row in cursor order, then closes the cursor, so each cursor
     * can be passed in once.
     */
    private static List<String> contents(Cursor c) {
        List<String> out = new ArrayList<String>();
        while (c.moveToNext()) {
            out.add(c.getString(c.getColumnIndex(EventTableMetaData.EVENT_CONTENT)));
        }
        c.close();
        return out;
    }

    @Test
    public void providerSortsByLastChangeFiltersWithArgumentsAndDeletesByItemUri() {
        ContentResolver cr = context.getContentResolver();
        // insert returns the item URI; its last path segment is the row id used later with
        // getEventByID.
        Uri a = cr.insert(EventTableMetaData.CONTENT_URI, event(20190301, "a", 100));
        Uri b = cr.insert(EventTableMetaData.CONTENT_URI, event(20190302, "b", 300));
        cr.insert(EventTableMetaData.CONTENT_URI, event(20190302, "c", 200));
        assertEquals(EventTableMetaData.CONTENT_TYPE, cr.getType(EventTableMetaData.CONTENT_URI));
        assertEquals(EventTableMetaData.CONTENT_ITEM_TYPE, cr.getType(a));

        // Sorted newest change first: b (300), then c (200), then a (100).
        assertEquals(Arrays.asList("b", "c", "a"), contents(cr.query(EventTableMetaData.CONTENT_URI, null, null, null, null)));
        assertEquals(Arrays.asList("b", "c"), contents(cr.query(EventTableMetaData.CONTENT_URI, null,
                "eventdate=?", new String[] { "20190302" }, null)));
        // An item URI combined with a selection must match both: b is dated the 2nd and is
        // returned, while a is dated the 1st and is not.
        assertEquals(Arrays.asList("b"), contents(cr.query(b, null, "eventdate=?", new String[] { "20190302" }, null)));
        assertEquals(Arrays.asList(), contents(cr.query(a, null, "eventdate=?", new String[] { "20190302" }, null)));

        // Deleting by item URI removes one row and returns that count.
        assertEquals(1, cr.delete(a, null, null));
        assertEquals(Arrays.asList("b", "c"), contents(cr.query(EventTableMetaData.CONTENT_URI, null, null, null, null)));
        assertNull(dataProv.getEventByID(Integer.parseInt(a.getLastPathSegment())));
    }
}
