/*
 * Dialog click listener whose onClick ignores every click, for buttons needing no action.
 */
package com.app.TWCalendarOnly2014;

import android.content.DialogInterface;

public class EmptyOnClickListener implements DialogInterface.OnClickListener {

		 @Override
		 public void onClick(DialogInterface dialog, int which) {

		 }
}
