/*
 * Handles the promotional dialog's buttons: OK opens the store link that GifDialog.show last
 * stored in Global.link, and any other button does nothing beyond the dialog's own dismissal.
 */
package com.app.TWCalendarOnly2014;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public class GifDialogListener implements DialogInterface.OnClickListener {
	private static final String TAG = "GifDialogListener";

	public GifDialogListener(View view, Context context, int defaultLang) {
		promptView = view;
		this.context = context;
		this.defaultLang = defaultLang;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) { //OK
			Log.v(TAG, "download app");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(Global.link));
			// If no activity can handle the link, the exception is only logged, nothing opens and
			// the dialog still closes.
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.v(TAG, "no store app");
			}
		}
	}

	private View promptView;
	private Context context;
	int defaultLang;
}
