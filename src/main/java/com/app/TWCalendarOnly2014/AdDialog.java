/*
 * Shows one ad in an alert dialog: a WebView loads an image from the app's internal files folder,
 * the same folder AdDialogDownload saves images into. Touching the image opens the store page of
 * the advertised package, taken from Global.link, and then closes the dialog. The OK and Cancel
 * buttons are handled by GifDialogListener. The context and the dialog are held in static fields
 * that the touch listener reads, so they refer to whichever dialog was shown last.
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

public class AdDialog 
{ 
	private final static String TAG = "AdDialog";
	public static Context m_ctx;
	public static AlertDialog ad; 

	public static void show(Context ctx, String app, String title, String imageFile) 
	{
		m_ctx = ctx; 
		String OKbuttonText = "OK";
		String CancelbuttonText = "Cancel";
		LayoutInflater inflater = LayoutInflater.from(ctx); 
		View view = inflater.inflate(R.layout.addialog, null); 
		WebView webview = (WebView) view.findViewById(R.id.webview); 
		WebSettings ws = webview.getSettings();
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setBuiltInZoomControls(false); 
		ws.setSupportZoom(false); 
		// Set before the listener is attached; the listener reads Global.link when it fires, not
		// when it is built.
		Global.link = "market://details?id=" + app;
		// ad images are stored in internal storage
		String strDir = m_ctx.getFilesDir().getAbsolutePath() + "/TWCalendarOnly2014";
		String sUrl = "file://" + strDir + "/" + imageFile;
		String html = 
				"<html>" 
		+ "<body>" 
		+ "<object>" 
		+ "<embed src=\"" + sUrl + "\" width=\"100%\"/>" 
		+ "</object>" 
		+ "</body>" + 
		"</html>";
		webview.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
		webview.clearCache(true); 
		// Any touch event, even the first finger-down, launches the store intent; returning true
		// consumes the event.
		webview.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				Log.v(TAG, "download app");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(Global.link));
				try {
					m_ctx.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Log.v(TAG, "no store app");
				}

				ad.dismiss();
				
				return true;
			}
		});

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(title);
		builder.setView(view);
		GifDialogListener listener = new GifDialogListener(view, ctx, Global.ENG); 
		builder.setPositiveButton(OKbuttonText, listener);
		builder.setNegativeButton(CancelbuttonText, listener);

		ad = builder.create(); 
		ad.show(); 
	} 

	/**
	 * Returns true only when getPackageInfo finds the package name; NameNotFoundException yields
	 * false.
	 */
	private static boolean bAppExist(
			String uri
			)
	{
		PackageManager pm = m_ctx.getPackageManager();
		boolean app_installed = false;
		try 
		{
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			app_installed = false;
		}
	
		return app_installed;
	}	
}
