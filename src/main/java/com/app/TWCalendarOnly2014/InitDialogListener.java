/*
 * Applies the setup dialog's choices when OK is pressed. The checked radio button sets
 * Global.language and the spinner position sets Global.country. Both are committed to "myPrefs",
 * and a message is posted to MonthView.myHandler. The view references are looked up once, in the
 * constructor, from the dialog's inflated layout.
 */
package com.app.TWCalendarOnly2014;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

public class InitDialogListener implements
        android.content.DialogInterface.OnClickListener {
	private static final String TAG = "InitDialogListener";
	private View promptView;
	private Context context;
	
	int defaultLang;
	RadioButton langEngRBtn;
	RadioButton langChnRBtn;
	RadioButton langSchRBtn;
    Spinner spinnerRegion;
	
	public InitDialogListener(View view, Context ctx, int lang) {
		promptView = view;
		context = ctx;
		defaultLang = lang;
		
		langEngRBtn = (RadioButton)view.findViewById(R.id.langEngRBtn);
		langChnRBtn = (RadioButton)view.findViewById(R.id.langChnRBtn);
		langSchRBtn = (RadioButton)view.findViewById(R.id.langSchRBtn);
		spinnerRegion = (Spinner)view.findViewById(R.id.spinnerRegion);
	}
	
    @Override
    public void onClick(DialogInterface v, int buttonId) {
        // Other buttons are ignored, and only the positive button is registered by InitDialog.
        if (buttonId == DialogInterface.BUTTON_POSITIVE) {
        	if(langEngRBtn.isChecked()){
        		Global.language = Global.ENG; 
        	} else if (langChnRBtn.isChecked()){
        		Global.language = Global.CHN;
        	} else {
        		// Anything other than the English or CHN button being checked counts as SCH.
        		Global.language = Global.SCH;
        	}
        	// The position is read against the list of the language the dialog opened in,
        	// defaultLang, not the language just chosen. For example, picking English in a dialog
        	// opened as CHN still reads position 3 as "US" from the CHN table.
        	int spinnerRegionPos = spinnerRegion.getSelectedItemPosition();
        	chooseCountry(spinnerRegionPos);
        	// Country is set before storing so the new value is written, and the write is
        	// committed before the message is sent.
        	storePref();
        	sendMsg();
        	Log.v(TAG, "storePref");
        }
    }
    
	/**
	 * Writes the same "myPrefs" keys, "language" and "country", that HolidayView.getPref reads,
	 * and commit writes them synchronously.
	 */
	public void storePref() {
		SharedPreferences myPrefs = context.getSharedPreferences("myPrefs",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = myPrefs.edit();

		editor.putInt("language", Global.language);
		editor.putString("country", Global.country);
		
		editor.commit();
	}
	
	private void sendMsg() {
		Message m = new Message();
		m.what = 1;
		MonthView.myHandler.sendMessage(m);
	}
	
	// The region list order depends on the language the dialog was shown in
	private void chooseCountry(int pos) {
		if (defaultLang == Global.ENG) {
	        setEngCountry(pos);
        } else if (defaultLang == Global.CHN){
        	setChnCountry(pos);
        } else {
        	setSchCountry(pos);
        }
	}
	
	/**
	 * A position outside 0–10, such as -1 when nothing is selected, matches no case and leaves
	 * Global.country unchanged.
	 */
	private void setEngCountry(int pos) {		
		switch (pos) {
		case 0:Global.country = "US";break;
		case 1:Global.country = "HK";break;
		case 2:Global.country = "CN";break;
		case 3:Global.country = "TW";break;
		case 4:Global.country = "AU";break;
		case 5:Global.country = "CA";break;
		case 6:Global.country = "JP";break;
		case 7:Global.country = "SG";break;
		case 8:Global.country = "SK";break;
		case 9:Global.country = "UK";break;
		case 10:Global.country = "OTHERS";break;
		default:
			break;
		}
	}
	
	private void setChnCountry(int pos) {
		switch (pos) {
		case 0:Global.country = "HK";break;
		case 1:Global.country = "CN";break;
		case 2:Global.country = "TW";break;
		case 3:Global.country = "US";break;
		case 4:Global.country = "AU";break;
		case 5:Global.country = "CA";break;
		case 6:Global.country = "JP";break;
		case 7:Global.country = "SG";break;
		case 8:Global.country = "SK";break;
		case 9:Global.country = "UK";break;
		case 10:Global.country = "OTHERS";break;
		default:
			break;
		}
	}
	
	private void setSchCountry(int pos) {
		switch (pos) {
		case 0:Global.country = "CN";break;
		case 1:Global.country = "HK";break;
		case 2:Global.country = "TW";break;
		case 3:Global.country = "US";break;
		case 4:Global.country = "AU";break;
		case 5:Global.country = "CA";break;
		case 6:Global.country = "JP";break;
		case 7:Global.country = "SG";break;
		case 8:Global.country = "SK";break;
		case 9:Global.country = "UK";break;
		case 10:Global.country = "OTHERS";break;
		default:
			break;
		}
	}
}
