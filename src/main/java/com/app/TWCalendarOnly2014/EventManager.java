/*
 * Lists the stored events for a chosen period and lets the user edit or delete one in a popup.
 * createListView picks a query from the static dateRange, fills the list and wires item clicks to
 * popupEditEvent. popupEditEvent copies the event into the working fields, which the date and time
 * picker callbacks, voice input and the finish, delete and cancel handlers then read and change.
 * Every save or delete, and every delete message that reaches MyHandler, reruns createListView so
 * the list matches the database. onCreate must call getView before createListView, since the list
 * code writes into the views found there.
 */
package com.app.TWCalendarOnly2014;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Vector;

public class EventManager extends Activity implements IReportBack {
    static final private String TAG = "EventManager";
    /**
     * Screen size taken in onCreate; popupEditEvent sizes and centers the edit popup from these
     * values.
     */
    static private int m_scrnHeight;
    static private int m_scrnWidth;
    private DataProvider dataProv = null;
    LinearLayout topLayout;
    LinearLayout eventArea;
    ListView lvEvent;
    Button btnEventDate;
    Button btnEventTime;
    EditText etEventContent;
    TextView tvViewEvent;
    ImageView imgMenu;
    InterstitialAd mInterstitialAd;
    TextView tvEmpty;
    EventManagerListAdapter adapter;

    /**
     * Working copy of the event being edited. The list click and popupEditEvent fill these, the
     * pickers change date and time, and finishEditEvent writes all of them back through dataProv.
     */
    private int mEventID = 0;
    /**
     * Dates are packed as YYYYMMDD integers, e.g. 20141225, and times as HHMM, e.g. 1430 for
     * 14:30; the picker callbacks below build them this way.
     */
    private int mEventDate = 0;
    private int mEventTime = 0;
    private String mEventContent = "";
    private String mEventAlert = "N";
    private long mEventAlertDateTime = 0;
    private String mEventMarkCal = "";
    private String mInitialEventMarkCal = "";
    private String mEventVoice = "";
    /**
     * Events from the last query, in the order the rows were built; the item click handler indexes
     * into this vector.
     */
    Vector<EventItem> vEvents;
    PopupWindow mEditEventPopupWindow;
    View editEventPopupView;

    /**
     * Static so other code can post to the live instance. Each onCreate replaces it, so it points
     * at the most recently created activity, and onDestroy clears it.
     */
    public static MyHandler myHandler = null;
    int selDate = 0; // received from the calling activity
    /**
     * Selects the period createListView shows, as one of the DATE_ constants below. onCreate sets
     * it and the period menu changes it.
     */
    static int dateRange = 0;
    /**
     * No branch in createListView matches this value, so it and any other unmatched value fall
     * back to today's events.
     */
    static final int DATE_UNKNOWN = 99;
    static final int DATE_TODAY = 0;
    static final int DATE_THIS_WEEK = 1;
    static final int DATE_NEXT_WEEK = 2;
    static final int DATE_LAST_WEEK = 3;
    static final int DATE_THIS_MONTH = 4;
    static final int DATE_NEXT_MONTH = 5;
    static final int DATE_THIS_YEAR = 6;
    static final int DATE_ALL = 7;
    static final int DATE_ONE_DAY = 8;

    /**
     * onActivityResult compares against this code to recognise the speech recognizer's reply.
     */
    private final int REQUEST_SPEECH_RECOGNIZER = 3000;

    /**
     * Called when the activity is first created. Sets up the views, the event
     * list and the interstitial ad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        myHandler = new MyHandler();

        Display display = getWindowManager().getDefaultDisplay();
        m_scrnHeight = display.getHeight();
        m_scrnWidth = display.getWidth();

        Intent intent = getIntent();
        if(intent != null) {
            selDate = intent.getIntExtra("eventdate", 0);
        }

        // A missing extra or an eventdate of 0 means no day was chosen, so the week view opens;
        // any other value is taken as a YYYYMMDD day and listed alone.
        if(selDate == 0) {
            dateRange = DATE_THIS_WEEK;
        } else {
            dateRange = DATE_ONE_DAY;
        }

        setContentView(R.layout.eventmanager);

        dataProv = new DataProvider(this, this);

        // getView must run first, because createListView writes the heading into tvViewEvent and
        // may put tvEmpty into eventArea.
        getView();
        createListView();

        // The ad is loaded up front so that it can be ready when the user leaves with Back.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
            }
        });
        requestNewInterstitial();
    }

    /**
     * Builds a request that marks the emulator as a test device and starts the load;
     * showInterstitial checks whether loading has finished.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * If the ad has not finished loading, nothing is shown and Back goes ahead as usual.
     */
    private void showInterstitial() {
        if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        myHandler = null;
        super.onDestroy();
    }

    public void onBackPressed() {
        // The ad is shown before the default Back handling finishes the activity.
        showInterstitial();
        super.onBackPressed();
    }

    /**
     * Looks up the views of the eventmanager layout. tvEmpty is kept in a field so that
     * createListView can put it back into eventArea whenever a query comes back empty.
     */
    public void getView() {
        topLayout = (LinearLayout) findViewById(R.id.topLayout);
        eventArea = (LinearLayout) findViewById(R.id.eventArea);
        tvViewEvent = (TextView) findViewById(R.id.tvViewEvent);
        imgMenu = (ImageView) findViewById(R.id.imgMenu);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        tvEmpty.setText(Util.selLang("No items.", "沒有事項", "没有事项"));
    }

    /**
     * Rebuilds the list from scratch. It queries dataProv for the period in dateRange, sets the
     * heading, then either shows tvEmpty or replaces eventArea's content with a new ListView.
     * Callers rely on it to refresh after any change, because nothing updates the old list in
     * place.
     */
    public void createListView() {
        int today = Util.getTodayYYYYMMDD();
        String sDateRange = "";
        String sDispDateTime = "";

        if(dateRange == DATE_TODAY) {
            sDateRange = Util.selLang("Today","今天","今天") + " " + Util.langConvYYYYMMDDtoDDMMMYYYY(today);
            vEvents = dataProv.getEventByDate(today);
        } else if(dateRange == DATE_THIS_WEEK) {
            // dates[0] and dates[1] serve both as the ends of the shown range and as the query
            // bounds.
            int[] dates = Util.getThisWeek();
            sDateRange = Util.selLang("This week", "今週", "今周") + " " +
                    Util.langConvYYYYMMDDtoDDMMM(dates[0]) + " - " + Util.langConvYYYYMMDDtoDDMMM(dates[1]);
            vEvents = dataProv.getEventByRange(dates[0], dates[1]);
        } else if(dateRange == DATE_NEXT_WEEK) {
            int[] dates = Util.getNextWeek();
            sDateRange = Util.selLang("Next week", "下週", "下周") + " " +
                    Util.langConvYYYYMMDDtoDDMMM(dates[0]) + " - " + Util.langConvYYYYMMDDtoDDMMM(dates[1]);
            vEvents = dataProv.getEventByRange(dates[0], dates[1]);
        } else if(dateRange == DATE_LAST_WEEK) {
            int[] dates = Util.getLastWeek();
            sDateRange = Util.selLang("Last week", "上週", "上周") + " " +
                    Util.langConvYYYYMMDDtoDDMMM(dates[0]) + " - " + Util.langConvYYYYMMDDtoDDMMM(dates[1]);
            vEvents = dataProv.getEventByRange(dates[0], dates[1]);
        } else if(dateRange == DATE_THIS_MONTH) {
            sDateRange = Util.selLang("This month", "今月", "今月") + " " + Util.langConvMMMYYYY(Util.getYear(), Util.getMonth());
            vEvents = dataProv.getEventByMonth(Util.getYear(), Util.getMonth());
        } else if(dateRange == DATE_NEXT_MONTH) {
            // December rolls over to January of the next year, e.g. month 12 of 2014 becomes month
            // 1 of 2015.
            int thisyear = Util.getYear(), thismonth = Util.getMonth();
            if (thismonth == 12) {
                thisyear = thisyear + 1;
                thismonth = 1;
            } else {
                thismonth = thismonth + 1;
            }
            sDateRange = Util.selLang("Next month", "下月", "下月") + " " + Util.langConvMMMYYYY(thisyear, thismonth);
            vEvents = dataProv.getEventByMonth(thisyear, thismonth);
        } else if(dateRange == DATE_THIS_YEAR) {
            int thisyear = Util.getYear();
            if (Global.language == Global.ENG) {
                sDateRange = String.valueOf(thisyear);
            } else {
                sDateRange = thisyear + "年";
            }
            // Whole-year range in YYYYMMDD form, e.g. 2014 gives 20140101 to 20141231.
            int start = thisyear * 10000 + 101;
            int end = thisyear * 10000 + 1231;
            vEvents = dataProv.getEventByRange(start, end);
        } else if(dateRange == DATE_ALL) {
            sDateRange = Util.selLang("All events", "全部事項", "全部事项");
            vEvents = dataProv.getAllEvents();
        } else if(dateRange == DATE_ONE_DAY) {
            sDateRange = Util.langConvYYYYMMDDtoDDMMMYYYY(selDate);
            vEvents = dataProv.getEventByDate(selDate);
        } else {
            sDateRange = Util.langConvYYYYMMDDtoDDMMMYYYY(today);
            vEvents = dataProv.getEventByDate(today);
        }

        tvViewEvent.setText(sDateRange);

        // A null or empty result replaces whatever eventArea held with the tvEmpty text.
        if (vEvents == null || vEvents.size() <= 0) {
            eventArea.removeAllViews();
            eventArea.addView(tvEmpty);
        } else {
            int numEvents = vEvents.size();
            Vector<EventManagerRowData> data = new Vector<EventManagerRowData>();
            for (int i = 0; i < numEvents; i++) {
                EventItem item = vEvents.get(i);
                String sTime = Util.formatTime(item.eventTime);
                String sDDMMM = Util.langConvYYYYMMDDtoDDMMM(item.eventDate);
                String sDDMMMYY = Util.langConvYYYYMMDDtoDDMMMYY(item.eventDate);

                // The row label shows only the time when a single day is listed. It adds day and
                // month for the bounded periods, and day, month and short year for all events or
                // any other value.
                if (dateRange == DATE_TODAY || dateRange == DATE_ONE_DAY) {
                    sDispDateTime = sTime;
                } else if (dateRange == DATE_THIS_WEEK || dateRange == DATE_LAST_WEEK ||
                        dateRange == DATE_NEXT_WEEK || dateRange == DATE_THIS_MONTH ||
                        dateRange == DATE_NEXT_MONTH || dateRange == DATE_THIS_YEAR) {
                    sDispDateTime = sDDMMM + "\n" + sTime;
                } else {
                    sDispDateTime = sDDMMMYY + "\n" + sTime;
                }
                // The click handler below reads vEvents at the adapter's item id, so the adapter's
                // id for a row has to equal its index i here.
                EventManagerRowData rd = new EventManagerRowData(i, sDispDateTime, item.eventContent, item.eventID);
                data.add(rd);
            }

            adapter = new EventManagerListAdapter(this,
                    R.layout.eventmanager_listitem,
                    R.id.title,
                    data);

            // A new ListView is created on each refresh and takes the place of whatever eventArea
            // held.
            lvEvent = new ListView(this);
            lvEvent.setDividerHeight(0);
            lvEvent.setAdapter(adapter);
            eventArea.removeAllViews();
            eventArea.addView(lvEvent);

            lvEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adView, View target, int position, long id) {
                    EventItem ev = vEvents.get((int) id);
                    // saving writes these back, so an edited event keeps its alert, month-screen
                    // mark and voice note
                    mEventAlert = ev.eventAlert;
                    mEventAlertDateTime = ev.eventAlertDateTime;
                    mEventMarkCal = ev.markCal;
                    mEventVoice = ev.eventVoice;
                    popupEditEvent(ev.eventDate, ev.eventTime, ev.eventContent, ev.eventID);
                }
            });
        }
    }

    // handles delete requests sent from the event list
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.v(TAG, "rec msg " + msg.what);
            switch (msg.what) {
                // arg2 carries the ID of the event to remove; after removal the list is rebuilt,
                // and other message codes are ignored.
                case Global.MSG_DELETE_RECORD:
                    // db delete item
                    dataProv.removeEvent(msg.arg2);
                    createListView();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Inflates a fresh edit popup for one event and copies its date, time and ID into the working
     * fields. initPopupEditEvent must run before the display updates, because it binds the buttons
     * they set text on. The popup is 90% of screen width by 70% of height, centered horizontally:
     * a 1080-wide screen gives width 972 at x 54.
     */
    private void popupEditEvent(int eventDate, int eventTime, String eventContent, int eventID) {

        editEventPopupView = getLayoutInflater().inflate(R.layout.popup_editevent, null);
        initPopupEditEvent();
        mEventDate = eventDate;
        mEventTime = eventTime;
        mEventID = eventID;
        etEventContent.setText(eventContent);
        updateDateDisplay(eventDate);
        updateTimeDisplay(eventTime);

        int popupWidth = (int) (m_scrnWidth * 0.9);
        int popupHeight = (int) (m_scrnHeight * 0.7);
        int xpos = (m_scrnWidth - popupWidth) / 2;
        int ypos = -20;
        // The last argument makes the popup focusable, so the content field can take keyboard
        // input.
        mEditEventPopupWindow = new PopupWindow(editEventPopupView, popupWidth, popupHeight, true);
        mEditEventPopupWindow.setTouchable(true);
        mEditEventPopupWindow.setOutsideTouchable(true);

        mEditEventPopupWindow.showAtLocation(topLayout, Gravity.LEFT, xpos, ypos);
    }

    /**
     * Binds the popup's controls, so editEventPopupView must already be inflated. It also gives
     * the date and time buttons scaled backgrounds, sets the title for the current language and
     * attaches the picker listeners.
     */
    private void initPopupEditEvent() {
        TextView tvEditEvent = (TextView) editEventPopupView.findViewById(R.id.tvEditEvent);
        btnEventDate = (Button) editEventPopupView.findViewById(R.id.btnEventDate);
        btnEventTime = (Button) editEventPopupView.findViewById(R.id.btnEventTime);
        etEventContent = (EditText) editEventPopupView.findViewById(R.id.etEventContent);

        Bitmap bmButtonLong = BitmapFactory.decodeResource(getResources(), R.drawable.button_long);
        bmButtonLong = Bitmap.createScaledBitmap(bmButtonLong, 180, 35, true);
        Drawable dLong = new BitmapDrawable(getResources(), bmButtonLong);
        btnEventDate.setBackground(dLong);

        Bitmap bmButtonShort = BitmapFactory.decodeResource(getResources(), R.drawable.button_short);
        bmButtonShort = Bitmap.createScaledBitmap(bmButtonShort, 100, 35, true);
        Drawable dShort = new BitmapDrawable(getResources(), bmButtonShort);
        btnEventTime.setBackground(dShort);


        if (Global.language == Global.ENG) {
            tvEditEvent.setText("Edit Event");
        } else if (Global.language == Global.CHN) {
            tvEditEvent.setText("更改事項");
        } else {
            tvEditEvent.setText("更改事项");
        }

        initDatePicker();
        initTimePicker();
    }

    /**
     * Saves the popup. Content that is non-empty after trimming updates the event with all working
     * fields; content that trims to nothing deletes it, so text of only spaces removes the event.
     * The popup is then dropped and the list rebuilt.
     */
    public void finishEditEvent(View target) {
        mEventContent = etEventContent.getText().toString().trim();
        if (mEventContent.length() > 0) { // update
            dataProv.updateEvent(mEventID, mEventDate, mEventTime, mEventContent, mEventAlert, mEventAlertDateTime, mEventMarkCal, mEventVoice);
        } else { // delete
            dataProv.removeEvent(mEventID);
        }
        mEditEventPopupWindow.dismiss();
        mEditEventPopupWindow = null;
        editEventPopupView = null;
        createListView();
    }

    /**
     * Deletes the event being edited without reading the text field, then closes the popup and
     * refreshes the list.
     */
    public void deleteEditEvent(View target) {
        dataProv.removeEvent(mEventID);
        mEditEventPopupWindow.dismiss();
        mEditEventPopupWindow = null;
        editEventPopupView = null;
        createListView();
    }

    /**
     * Closes the popup without saving or refreshing, since nothing changed. The keyboard is hidden
     * first; a failure there is only printed, so the popup still closes.
     */
    public void cancelEditEvent(View target) {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(etEventContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEditEventPopupWindow.dismiss();
        mEditEventPopupWindow = null;
        editEventPopupView = null;
    }

    public void initDatePicker() {
        btnEventDate.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Splits the YYYYMMDD date for the dialog, whose month is zero-based:
                        // 20141225 gives year 2014, month 11, day 25.
                        int day = mEventDate % 100;
                        int month = mEventDate / 100 % 100 - 1;
                        int year = mEventDate / 10000;
                        DatePickerDialog datepickerdialog =
                                new DatePickerDialog(EventManager.this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT,
                                        mDateSetListener, year, month, day);
                        datepickerdialog.show();
                    }
                }
        );
    }

    public void initTimePicker() {
        btnEventTime.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Splits the HHMM time, e.g. 1430 gives hour 14 and minute 30; the false
                        // argument below selects a 12-hour clock.
                        int hour = mEventTime / 100;
                        int minute = mEventTime % 100;
                        TimePickerDialog timepickerdialog =
                                new TimePickerDialog(EventManager.this, TimePickerDialog.THEME_DEVICE_DEFAULT_LIGHT,
                                        mTimeSetListener, hour, minute, false);
                        timepickerdialog.show();
                    }
                }
        );
    }

    // the callback received when user select a date in date picker dialog
    DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // Packs the picked date back into YYYYMMDD, adding 1 to the zero-based month:
                    // 2014, 11, 25 gives 20141225.
                    mEventDate = (year * 10000) + ((monthOfYear + 1) * 100) + dayOfMonth;
                    updateDateDisplay(mEventDate);
                }
            };

    TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {

                public void onTimeSet(TimePicker view, int hour, int minute) {
                    // e.g. 9:05 becomes 905, the same HHMM form that the time button's listener
                    // splits.
                    mEventTime = hour * 100 + minute;
                    updateTimeDisplay(mEventTime);
                }
            };

    // updates the date shown on the date button
    private void updateDateDisplay(int date) {
        btnEventDate.setText(Util.langConvYYYYMMDDtoDDMMMYYYY(date));
    }

    // updates the time shown on the time button
    private void updateTimeDisplay(int time) {
        btnEventTime.setText(Util.formatTime(time));
    }

    @Override
    public void reportBack(String tag, String errMsg) {

    }

    /**
     * Opens the period menu anchored to imgMenu; the chosen period takes effect through
     * createPopupMenu's listener.
     */
    public void selectPeriod(View target) {
        createPopupMenu();
    }

    /**
     * Inflates the menu for the current language. Choosing an item sets dateRange and rebuilds the
     * list; an unmatched item keeps dateRange but still refreshes.
     */
    private void createPopupMenu() {
        PopupMenu popupMenu = new PopupMenu(this, imgMenu);
        if (Global.language == Global.ENG) {
            popupMenu.inflate(R.menu.select_period_menu_eng);
        } else if (Global.language == Global.CHN) {
            popupMenu.inflate(R.menu.select_period_menu_chn);
        } else {
            popupMenu.inflate(R.menu.select_period_menu_sch);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_today:
                        dateRange = DATE_TODAY;
                        break;
                    case R.id.menu_thisweek:
                        dateRange = DATE_THIS_WEEK;
                        break;
                    case R.id.menu_nextweek:
                        dateRange = DATE_NEXT_WEEK;
                        break;
                    case R.id.menu_lastweek:
                        dateRange = DATE_LAST_WEEK;
                        break;
                    case R.id.menu_thismonth:
                        dateRange = DATE_THIS_MONTH;
                        break;
                    case R.id.menu_nextmonth:
                        dateRange = DATE_NEXT_MONTH;
                        break;
                    case R.id.menu_thisyear:
                        dateRange = DATE_THIS_YEAR;
                        break;
                    case R.id.menu_all:
                        dateRange = DATE_ALL;
                        break;
                    default:
                        break;
                }
                createListView();
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Starts free-form speech recognition, whose reply arrives in onActivityResult. If no app can
     * handle the request, it is only logged.
     */
    public void voiceInput(View target) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            startActivityForResult(intent, REQUEST_SPEECH_RECOGNIZER);
        } catch (ActivityNotFoundException e) {
            Log.v(TAG, "no speech recognizer");
        }
    }

    /**
     * Puts the first recognized phrase into the content field at the cursor position.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SPEECH_RECOGNIZER && resultCode == RESULT_OK) {
            List<String> results = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            // The field is trimmed before the phrase is inserted. For example, text "ab" with the
            // cursor at 1 and the phrase "X" gives "aXb".
            String txt = etEventContent.getText().toString().trim();
            int pos = etEventContent.getSelectionStart();
            // the cursor may lie outside the trimmed text
            pos = Math.max(0, Math.min(pos, txt.length()));
            String in = results.get(0);
            String out = txt.substring(0, pos) + in + txt.substring(pos);
            etEventContent.setText(out);
        }
    }

    private static final int PERMISSION_REQUEST_AUDIO= 3;

    /**
     * Shows the given text in a long toast.
     */
    public void showLongToastMsg(String strEng) {
        Toast toast = Toast.makeText(this, strEng, Toast.LENGTH_LONG);
        toast.show();
    }
}
