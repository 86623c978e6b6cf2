/*
 * Shows a promotional dialog for one of several other apps, chosen by the type code passed to
 * show, and only when that app's package is not already installed. show checks the package through
 * bAppExist, stores the store link in Global.link and picks a matching GIF from the assets. If a
 * GIF was chosen, it renders the GIF in a WebView inside an AlertDialog. Touching the image opens
 * Global.link here, and pressing OK opens it in GifDialogListener, so both paths depend on show
 * having set the link first. The context and the dialog are kept in static fields that every call
 * shares.
 */
package com.app.TWCalendarOnly2014;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class GifDialog{
	private static final String TAG = "GifDialog";
	/**
	 * Set at the start of show and read by bAppExist and the touch handler, so it must be assigned
	 * before either runs; each later call to show replaces it.
	 */
	public static Context m_ctx;
	/**
	 * Holds the most recently created dialog; the touch handler dismisses whichever dialog this
	 * refers to at the moment of the touch.
	 */
	public static AlertDialog ad;
	
	public static void show(final Context ctx, int type) {
		// Must come first: bAppExist reads m_ctx instead of taking the context as a parameter.
		m_ctx = ctx;
		
		int defaultLang = Global.ENG;
		String title = "";
        String OKbuttonText = "OK";
        String CancelbuttonText = "Cancel";

        //setup view
        LayoutInflater factory = LayoutInflater.from(ctx);
        final View view = factory.inflate(R.layout.gifdialog, null);
        final WebView webview = (WebView)view.findViewById(R.id.webview);
		final WebSettings ws = webview.getSettings();
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setBuiltInZoomControls(false);
		ws.setSupportZoom(false);		
		// Stays empty when the type matches no branch below or the promoted package is already
		// installed, and an empty name suppresses the whole dialog.
		String gifFile = "";
		if (type == Global.GIF_AD_GM) {
			if (!bAppExist("com.jham.goodmorning")) {
				title = "Try our Good Morning Card, GIF and Video";
				Global.link = "market://details?id=com.jham.goodmorning";
				gifFile = "gifdialog_gm.gif";
			}
		} else if (type == Global.GIF_AD_GN) {
			if (!bAppExist("com.jham.goodnight2014")) {
				title = "Try our Good Night Card, GIF and Video";
				Global.link = "market://details?id=com.jham.goodnight2014";
				gifFile = "gifdialog_gn.gif";
			}
		} else if (type == Global.GIF_AD_HB) {
			if (!bAppExist("com.jham.happybirthday")) {
				title = "Try our Happy Birthday Card, GIF and Video";
				Global.link = "market://details?id=com.jham.happybirthday";
				gifFile = "gifdialog_hb.gif";
			}
		} else if (type == Global.GIF_AD_HB2) {
			if (!bAppExist("com.jham.happybirthday2")) {
				title = "Try our Happy Birthday Card and Frame";
				Global.link = "market://details?id=com.jham.happybirthday2";
				gifFile = "gifdialog_hb2.gif";
			}
		} else if (type == Global.GIF_AD_HBVIDEO) {
			if (!bAppExist("com.jham.happybirthdayvideo")) {
				title = "Try our Happy Birthday Video";
				Global.link = "market://details?id=com.jham.happybirthdayvideo";
				gifFile = "gifdialog_hbvideo.gif";
			}
		} else if (type == Global.GIF_AD_AR) {
			if (!bAppExist("com.jham.arphotosticker")) {
				title = "Try our AR (Augmented Reality) Photo Sticker";
				Global.link = "market://details?id=com.jham.arphotosticker";
				gifFile = "gifdialog_arphotosticker.gif";
			}
		} else if (type == Global.GIF_AD_CONFETTI) {
			if (!bAppExist("com.jham.confetti")) {
				title = "Try our Video Confetti";
				Global.link = "market://details?id=com.jham.confetti";
				gifFile = "gifdialog_confetti.gif";
			}
		}
		
		// Example: type GIF_AD_GN with that package missing sets gifFile to gifdialog_gn.gif, so
		// the dialog appears; with the package installed, nothing is shown and Global.link keeps
		// its earlier value.
		if (gifFile.length() != 0) {
	        //display webview
			String sUrl = "file:///android_asset/" + gifFile;
			String html = "<html><body><object><embed src=\"" + sUrl + "\" width=\"100%\"/></object></body></html>";
			// Using the asset folder as the base URL lets the embed tag's file URL resolve to the
			// GIF bundled in the app's assets.
			webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
			webview.clearCache(true);
			
			//check clicked to google play
			webview.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Runs for every touch event and returns true, so the first event of a touch
					// opens the link and dismisses the dialog.
					Log.v(TAG, "download app");
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(Global.link));
					try {
						m_ctx.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Log.v(TAG, "no store app");
					}
					
					// ad is assigned before the dialog is shown, so it already refers to this
					// dialog whenever the WebView can receive a touch.
					ad.dismiss();
					return true;
				}
			});
	
	        AlertDialog.Builder adb = new AlertDialog.Builder(ctx);
	        adb.setTitle(title);//Alert Dialog Title here
	        adb.setView(view);
	        // One listener serves both buttons; it acts only on the positive button, and Cancel
	        // just lets the dialog close.
	        GifDialogListener pl = new GifDialogListener(view, ctx, defaultLang);
	        adb.setPositiveButton(OKbuttonText, pl);
	        adb.setNegativeButton(CancelbuttonText, pl);
	        ad = adb.create();
	        ad.show();
		}
	}

	/**
	 * Asks the package manager for the package's info: success means the package is installed, and
	 * NameNotFoundException means it is not. Reads m_ctx, so show must set that field first.
	 */
	private static boolean bAppExist(String uri) {
		PackageManager pm = m_ctx.getPackageManager();
	    boolean app_installed = false;
	    try {
	        pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
	        app_installed = true;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	        app_installed = false;
	    }
	    return app_installed;
	}
}
