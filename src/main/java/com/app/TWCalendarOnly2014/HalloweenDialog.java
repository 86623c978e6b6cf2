/*
 * Shows a one-off promotion dialog for another app, picked by the type code, and only when that
 * app's package is not installed on the device. show fills in the title and picture and stores the
 * store URI in the shared Global.link. It then builds an AlertDialog whose buttons go to
 * HalloweenDialogListener, while tapping the picture opens the same link and dismisses the dialog
 * itself. The static m_ctx and ad are shared with the picture's click handler and with bAppExist,
 * so m_ctx must be set before any package check.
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
import android.view.View;
import android.widget.ImageView;

public class HalloweenDialog {
	private static final String TAG = "HalloweenDialog";
	public static Context m_ctx;
	public static AlertDialog ad;
	
	/**
	 * Returns without showing anything in three cases, because title then stays empty or the
	 * branch returns early: the app for the type is already installed, type is AD_105, or type
	 * matches no branch.
	 */
	public static void show(Context ctx, int type) {
		m_ctx = ctx;
		int defaultLang = Global.ENG;
		String title = "";
		LayoutInflater li = LayoutInflater.from(ctx);

        String OKbuttonText = "OK";
		String CancelbuttonText = "Cancel";
		View view = li.inflate(R.layout.halloween, null);
		ImageView imgPicture = (ImageView)view.findViewById(R.id.imgPicture);
		// Types AD_1 to AD_5 fall through with an empty title, so the title check below returns
		// without showing anything.
		if ( (type == Global.AD_1) || (type == Global.AD_2) ||
				(type == Global.AD_3) || (type == Global.AD_4) || (type == Global.AD_5) ) {
		} else if (type == Global.AD_101) {
			if (!bAppExist("com.jham.weatherwidgettw2") ) {
				title = "試一試我們的台灣天氣";
				imgPicture.setImageResource(R.drawable.tw_weather_ad);
				Global.link = "market://details?id=com.jham.weatherwidgettw2";
			} else {
				return;
			}
		} else if (type == Global.AD_102) {
			if (!bAppExist("com.jham.getwell") ) {
				title = "Try our Get Well Card, GIF and Video";
				imgPicture.setImageResource(R.drawable.getwell_ad);
				Global.link = "market://details?id=com.jham.getwell";
			} else {
				return;
			}
		} else if (type == Global.AD_103) {
			if (!bAppExist("com.jham.thankyou2016") ) {
				title = "Try our Thank You Card";
				imgPicture.setImageResource(R.drawable.thankyou_ad);
				Global.link = "market://details?id=com.jham.thankyou2016";
			} else {
				return;
			}
		} else if (type == Global.AD_104) {
			if (!bAppExist("com.jham.sorry") ) {
				title = "Try our Sorry Card";
				imgPicture.setImageResource(R.drawable.sorry_ad);
				Global.link = "market://details?id=com.jham.sorry";
			} else {
				return;
			}
		} else if (type == Global.AD_105) {
			return;
		}
		
		// Nothing to advertise
		if (title.length() == 0) return;
		
        imgPicture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Log.v(TAG, "download app");
            	Intent i = new Intent(Intent.ACTION_VIEW);
            	i.setData(Uri.parse(Global.link));
            	try {
            		m_ctx.startActivity(i);
            	} catch (ActivityNotFoundException e) {
            		Log.v(TAG, "no store app");
            	}
            	// ad is the static field assigned just before show(), so it refers to the most
            	// recently shown promotion dialog.
            	ad.dismiss();
            }
        });
		
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(title);
		builder.setView(view);
		HalloweenDialogListener pl = new HalloweenDialogListener(view, ctx, defaultLang);
		builder.setPositiveButton(OKbuttonText, pl);
		builder.setNegativeButton(CancelbuttonText, pl);
		ad = builder.create();
		ad.show();
	}
	
	/**
	 * Treats the package as installed if PackageManager can return its info, and a
	 * NameNotFoundException means it is absent. It reads the static m_ctx, so it only works after
	 * show has set it.
	 */
	private static boolean bAppExist(String s) {
		PackageManager pm = m_ctx.getPackageManager();
	    try {
	        pm.getPackageInfo(s, PackageManager.GET_ACTIVITIES);
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	    return true;
	}
	
}
