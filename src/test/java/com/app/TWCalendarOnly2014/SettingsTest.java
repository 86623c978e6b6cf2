/*
 * Robolectric tests of ActivitySetting and ActivitySettingCust. Save and back must write language,
 * lunar and widget colour preferences, cancel must write nothing, and saving must schedule widget
 * refresh alarms. setUp stores Chinese, TW and lunar on, plus colour values that no test picks, so
 * a stored change can be told from the starting value. pickColor drives the shared colour dialog
 * used by both screens.
 */
package com.app.TWCalendarOnly2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MonthViewTest.storePrefs(context, 1, "TW", true);
        prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // The starting colour is red at alpha 0x80 and the text colour is 1, so each saved change
        // can be told apart.
        prefs.edit().putInt("widgetcolor", 2).putInt("colorwidget", 0x80FF0000).putInt("colorwidgettext", 1).commit();
    }

    /**
     * Opens the colour dialog from the screen, sets hue, saturation and value, then presses a button.
     */
    static void pickColor(Activity activity, int hue, int saturation, int value, int button) {
        activity.findViewById(R.id.tvSelectColor).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is a LinearLayout with the hue, saturation and value bars at children
        // 1, 2 and 3.
        LinearLayout bars = (LinearLayout) shadowOf(dialog).getView();
        ((SeekBar) bars.getChildAt(1)).setProgress(hue);
        ((SeekBar) bars.getChildAt(2)).setProgress(saturation);
        ((SeekBar) bars.getChildAt(3)).setProgress(value);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void saveStoresTheChoicesAndSchedulesTheWidgetRefresh() {
        ActivityController<ActivitySetting> screen = Robolectric.buildActivity(ActivitySetting.class).setup();
        ActivitySetting setting = screen.get();
        assertTrue(setting.langChnRBtn.isChecked());
        setting.langEngRBtn.performClick();
        assertEquals("Save", setting.btnFinish.getText().toString());
        setting.cbShowLunar.setChecked(false);
        // Hue 240 at full saturation and value is pure blue (0, 0, 255); with alpha 200 from
        // seekBarAlpha, the stored value is argb(200, 0, 0, 255).
        pickColor(setting, 240, 100, 100, DialogInterface.BUTTON_POSITIVE);
        setting.seekBarAlpha.setProgress(200);
        setting.rbBlackText.performClick();
        // the app goes to the background and comes back before Save
        screen.pause().stop().restart().start().resume();
        // The choices made before the pause and resume must survive it and be saved here.
        setting.btnFinish.performClick();

        assertEquals(0, prefs.getInt("language", -1));
        assertFalse(prefs.getBoolean("showlunar", true));
        assertEquals(Color.argb(200, 0, 0, 255), prefs.getInt("colorwidget", 0));
        assertEquals(0, prefs.getInt("colorwidgettext", -1));
        // widgetcolor is not changed on this screen, so it keeps the 2 stored in setUp.
        assertEquals(2, prefs.getInt("widgetcolor", 0));
        assertTrue(setting.isFinishing());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        Set<String> receivers = new HashSet<String>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Each alarm's PendingIntent holds the receiver it targets; its short class name is
            // collected to count distinct receivers.
            receivers.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName());
        }
        // Five alarms go to five different receivers, one per widget receiver class, including the
        // XXL one.
        assertEquals(5, scheduled.size());
        assertEquals(5, receivers.size());
        assertTrue(receivers.contains(".WidgetUpdateReceiverXXL"));
    }

    @Test
    public void cancelStoresNothingAndBackSavesLikeSave() {
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        setting.langEngRBtn.performClick();
        // Cancel closes the screen and leaves language at the 1 stored in setUp.
        setting.btnCancel.performClick();
        assertTrue(setting.isFinishing());
        assertEquals(1, prefs.getInt("language", -1));

        setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        setting.langSchRBtn.performClick();
        // Back saves like the save button, so choosing simplified Chinese stores 2.
        setting.onBackPressed();
        assertEquals(2, prefs.getInt("language", -1));
    }

    @Test
    public void colourDialogCancelKeepsTheColour() {
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        // The negative button drops the picked green, and the save that follows keeps the colour
        // from setUp.
        pickColor(setting, 120, 100, 100, DialogInterface.BUTTON_NEGATIVE);
        setting.btnFinish.performClick();
        assertEquals(0x80FF0000, prefs.getInt("colorwidget", 0));
    }

    @Test
    public void widgetColourScreenBackStoresColourAndTextColour() {
        ActivitySettingCust cust = Robolectric.buildActivity(ActivitySettingCust.class).setup().get();
        cust.rbBlackText.performClick();
        // Hue 120 at value 50 is green at half strength: 255 × 0.5 rounds to 128, giving (0, 128,
        // 0); the alpha keeps the 0x80 from setUp.
        pickColor(cust, 120, 100, 50, DialogInterface.BUTTON_POSITIVE);
        cust.onBackPressed();
        assertEquals(Color.argb(0x80, 0, 128, 0), prefs.getInt("colorwidget", 0));
        assertEquals(0, prefs.getInt("colorwidgettext", -1));
        // Back on this screen also saves and sets the result to RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(cust).getResultCode());
    }
}
