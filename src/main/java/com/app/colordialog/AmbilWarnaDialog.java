/*
 * Builds an AlertDialog holding a colour swatch and three SeekBars that edit one shared HSV array;
 * each bar change writes its channel and repaints the swatch from getColor. The constructor seeds
 * the array from the starting colour and fixes alpha for the dialog's life, fully opaque unless
 * supportsAlpha is set. The dialog is created once in the constructor, and show displays it.
 */
package com.app.colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A dialog in which a colour is picked with bars for hue, saturation and value, beside a swatch
 * of the result. OK reports the picked colour; Cancel, Back or a tap outside report cancel.
 */
public class AmbilWarnaDialog {
	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final AlertDialog dialog;
	/**
	 * Hue in degrees 0 to 360 at index 0, saturation and value from 0 to 1 at indexes 1 and 2.
	 */
	private final float[] hsv = new float[3];
	private final int alpha;
	private final View swatch;

	public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
		Color.colorToHSV(color, hsv);
		// 0xff is fully opaque; with supportsAlpha the starting colour's alpha is kept, and no bar
		// changes it.
		alpha = supportsAlpha ? Color.alpha(color) : 0xff;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(32, 32, 32, 32);
		swatch = new View(context);
		layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		// Bars start at the rounded HSV values: a saturation of 0.456 starts bar 1 at 46.
		addBar(layout, 0, 360, Math.round(hsv[0]));
		addBar(layout, 1, 100, Math.round(hsv[1] * 100));
		addBar(layout, 2, 100, Math.round(hsv[2] * 100));
		// Needed because each bar's progress is set before its listener is attached, so no
		// callback has painted the swatch yet.
		swatch.setBackgroundColor(getColor());

		dialog = new AlertDialog.Builder(context)
				.setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// Reads the colour at click time, so it reflects the last bar position.
						listener.onOk(AmbilWarnaDialog.this, getColor());
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface d) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.create();
	}

	/**
	 * Bar 0 is the hue in degrees; bars 1 and 2 are saturation and value in hundredths.
	 */
	private void addBar(LinearLayout layout, final int index, int max, int progress) {
		SeekBar bar = new SeekBar(layout.getContext());
		bar.setMax(max);
		bar.setProgress(progress);
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
				// Bar 1 at 46 stores 0.46; the hue bar stores whole degrees.
				hsv[index] = index == 0 ? value : value / 100f;
				swatch.setBackgroundColor(getColor());
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		layout.addView(bar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	private int getColor() {
		// Alpha stays as fixed in the constructor; only the HSV channels change.
		return Color.HSVToColor(alpha, hsv);
	}

	public void show() {
		dialog.show();
	}
}
