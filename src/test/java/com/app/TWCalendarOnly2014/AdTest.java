/*
 * Robolectric tests of the month screen's promotions and of the downloaded ad list. A local
 * HttpServer plays the ad server: the tests point AdDialogDownload.adServer at it, start
 * MonthView, run the download service until it stops itself, then check Global.vAdDialogData, the
 * saved image, the dialog shown and the store intent its buttons start. setUp resets the static
 * state in Global, HalloweenDialog and GifDialog, which outlives each activity.
 * Global.adClickCount is set before a start to choose which promotion that start shows.
 */
package com.app.TWCalendarOnly2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * A small fixed body served as every image; the saved file is compared with it byte for byte.
     */
    private static final byte[] IMAGE = { 'G', 'I', 'F', '8', '9', 'a', 0, 1, 2, 3 };
    private Context context;
    /**
     * Only tests that serve content create it; tearDown stops it when present.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Stores a "language" key, so MonthView skips the first-run dialog and shows a promotion
        // instead.
        MonthViewTest.storePrefs(context, 0, "TW", true);
        Global.adClickCount = 0;
        Global.vAdDialogData.clear();
        HalloweenDialog.ad = null;
        GifDialog.ad = null;
        // Forgets dialogs from earlier tests, so getLatestAlertDialog sees only this test's.
        ShadowAlertDialog.reset();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(String path, byte[] body) {
        // Each path answers 200 with the whole body; closing the stream through try-with-resources
        // ends the exchange.
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * Runs the download service as the month screen starts it, and waits until it stops itself.
     */
    private static void runDownload() throws InterruptedException {
        // The service is created and started as the system would; its download runs off the test
        // thread, so the loop below polls.
        AdDialogDownload service = Robolectric.buildService(AdDialogDownload.class).create().startCommand(0, 1).get();
        // Up to 200 waits of 25 ms, about five seconds, before the assertion fails.
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(25);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Runs queued main-thread work, such as messages to MonthView.myHandler, before the
        // checks.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void downloadedAdListShowsAnAdDialogThatOpensTheStore() throws Exception {
        // Port 0 lets the system pick a free port, read back to build adServer.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Two entries separated by a blank line; the second's image name begins with ../ and so
        // points outside the ad folder.
        serve("/ad/adlist.txt", ("ad1;app=com.example.one;imagefile=one.gif;title=First ad;\n\n"
                + "ad2;app=com.example.two;imagefile=../escape.gif;title=Second ad;\n").getBytes(StandardCharsets.UTF_8));
        serve("/ad/one.gif", IMAGE);
        // Both forms of the climbing path are served, so the check below is about where a file is
        // written rather than whether the fetch succeeded.
        serve("/escape.gif", IMAGE);
        serve("/ad/../escape.gif", IMAGE);
        server.start();
        AdDialogDownload.adServer = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad/";

        MonthView mv = Robolectric.buildActivity(MonthView.class).setup().get();
        assertEquals(AdDialogDownload.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        runDownload();

        // The blank line yields no entry, leaving exactly two.
        assertEquals(2, Global.vAdDialogData.size());
        assertEquals("com.example.two", Global.vAdDialogData.get(1).app);
        assertEquals("Second ad", Global.vAdDialogData.get(1).title);
        File dir = new File(context.getFilesDir(), "TWCalendarOnly2014");
        assertTrue(java.util.Arrays.equals(IMAGE, Files.readAllBytes(new File(dir, "one.gif").toPath())));
        // Nothing may be written to the files directory outside the ad folder.
        assertFalse(new File(context.getFilesDir(), "escape.gif").exists());

        // the starts show the entries in turn
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // showPromotion in onCreate raised adClickCount to 1, and the handler picks entry 1 % 2 =
        // 1, the second ad.
        assertEquals("Second ad", shadowOf(dialog).getTitle().toString());
        // The second start raises the count to 2, and 2 % 2 = 0 selects the first ad.
        mv = Robolectric.buildActivity(MonthView.class).setup().get();
        runDownload();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("First ad", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // OK opens the store page of the entry's app.
        assertEquals("market://details?id=com.example.one", shadowOf(mv).getNextStartedActivity().getDataString());

        // no ad dialog over a promotion (the seventh start, AD_102), whose OK and picture keep their own link
        Global.adClickCount = 6;
        // With the count at 6 this start shows a picture promotion, so HalloweenDialog.ad is
        // showing and the handler skips the ad dialog.
        mv = Robolectric.buildActivity(MonthView.class).setup().get();
        AlertDialog promotion = ShadowAlertDialog.getLatestAlertDialog();
        runDownload();
        // No ad dialog replaced the promotion as the latest dialog.
        assertEquals(promotion, ShadowAlertDialog.getLatestAlertDialog());
        promotion.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.jham.getwell", shadowOf(mv).getNextStartedActivity().getDataString());
        promotion.findViewById(R.id.imgPicture).performClick();
        assertEquals("market://details?id=com.jham.getwell", shadowOf(mv).getNextStartedActivity().getDataString());
    }

    @Test
    public void serverDownLeavesTheListEmptyAndShowsNoDialog() throws Exception {
        // Nothing listens on port 1, so the connection fails.
        AdDialogDownload.adServer = "http://127.0.0.1:1/ad/";
        Robolectric.buildActivity(MonthView.class).setup().get();
        runDownload();
        assertEquals(0, Global.vAdDialogData.size());
        // The empty list stops the handler, and index 0 of the rotation has no promotion, so no
        // dialog at all appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private void install(String packageName) {
        // Registers the package with the shadow package manager so the dialogs treat it as
        // installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void pictureAndGifPromotionsShowOnlyForAppsNotInstalled() {
        // the first types in turn (Global.AD) have no ad
        Robolectric.buildActivity(MonthView.class).setup().get();
        // adClickCount 0 selects index 0, a Global.AD type, which shows nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // the seventh is AD_102, the tenth GIF_AD_HB
        Global.adClickCount = 6;
        MonthView mv = Robolectric.buildActivity(MonthView.class).setup().get();
        AlertDialog picture = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try our Get Well Card, GIF and Video", shadowOf(picture).getTitle().toString());
        picture.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.jham.getwell", shadowOf(mv).getNextStartedActivity().getDataString());

        // Count 9 selects index 9, a Global.GIF_AD entry shown by GifDialog.
        Global.adClickCount = 9;
        mv = Robolectric.buildActivity(MonthView.class).setup().get();
        AlertDialog gif = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try our Happy Birthday Card, GIF and Video", shadowOf(gif).getTitle().toString());
        // A touch-down on the web view stands for a tap on the GIF; it opens the store and closes
        // the dialog.
        gif.findViewById(R.id.webview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Intent store = shadowOf(mv).getNextStartedActivity();
        assertEquals("market://details?id=com.jham.happybirthday", store.getDataString());
        assertFalse(gif.isShowing());

        // a device with no store app: taps open nothing, and the picture and the GIF still close their dialog
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Global.adClickCount = 6;
        Robolectric.buildActivity(MonthView.class).setup().get();
        picture = ShadowAlertDialog.getLatestAlertDialog();
        picture.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK has closed the dialog; showing it again lets the picture tap be checked by itself.
        picture.show();
        picture.findViewById(R.id.imgPicture).performClick();
        assertFalse(picture.isShowing());
        Global.adClickCount = 9;
        Robolectric.buildActivity(MonthView.class).setup().get();
        gif = ShadowAlertDialog.getLatestAlertDialog();
        gif.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        gif.show();
        gif.findViewById(R.id.webview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(gif.isShowing());
        // Restores the default so later starts resolve as before.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        install("com.jham.getwell");
        install("com.jham.happybirthday");
        ShadowAlertDialog.reset();
        Global.adClickCount = 6;
        Robolectric.buildActivity(MonthView.class).setup().get();
        Global.adClickCount = 9;
        Robolectric.buildActivity(MonthView.class).setup().get();
        // With both apps installed, neither start shows a dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
