/*
 * Handles the promotion dialog's buttons: the positive button opens the store URI that
 * HalloweenDialog left in Global.link, and any other button does nothing here beyond the dialog's
 * own dismissal.
 */
package com.app.TWCalendarOnly2014;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public class HalloweenDialogListener implements
        android.content.DialogInterface.OnClickListener {
	
	private static final String TAG = "HalloweenDialogListener";
	private View promptView;
	private Context context;
	int defaultLang;
	
	public HalloweenDialogListener(View view, Context ctx, int lang) {
		promptView = view;
		context = ctx;
		defaultLang = lang;
	}
	
    @Override
    public void onClick(DialogInterface v, int buttonId) {
        if (buttonId == DialogInterface.BUTTON_POSITIVE) {
        	Log.v(TAG, "download app");
        	Intent i = new Intent(Intent.ACTION_VIEW);
        	i.setData(Uri.parse(Global.link));
        	// If no installed app can handle the URI, the failure is only logged and the dialog
        	// still closes.
        	try {
        		context.startActivity(i);
        	} catch (ActivityNotFoundException e) {
        		Log.v(TAG, "no store app");
        	}
        }
    }
    
}
