/*
 * Builds the first-run setup dialog in a language guessed from the device locale, with language
 * radio buttons and a region spinner. show picks the language, inflates the matching layout, fills
 * the static spinnerRegion with that language's region list and preselects an entry. It then hands
 * the view and guessed language to InitDialogListener, which reads the choices when OK is pressed.
 */
package com.app.TWCalendarOnly2014;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.Locale;

public class InitDialog {
	private static final String TAG = "InitDialog";
	public static Spinner spinnerRegion;
	
	public static void show(Context ctx) {
		String country = Locale.getDefault().getCountry();
		String lang = Locale.getDefault().getDisplayLanguage();
		// English is chosen when the locale's display language name contains "english". Otherwise
		// country "CN" gives SCH and every other locale gives CHN. Example: a zh_TW locale gives
		// CHN and zh_CN gives SCH.
		int defaultLang;
		if (lang.toLowerCase().contains("english")) {
			defaultLang = Global.ENG;
		} else {			
			if (country.equals("CN")) {
				defaultLang = Global.SCH;
			} else {
				defaultLang = Global.CHN;
			}
		}
		LayoutInflater li = LayoutInflater.from(ctx);
        String title;
		String OKbuttonText;
		View view; 
		if (defaultLang == Global.ENG) {
			title = "Initial Setup";
			OKbuttonText = "OK";
			view = li.inflate(R.layout.initdialog_layout, null);
			RadioButton langRBtn = (RadioButton)view.findViewById(R.id.langEngRBtn);
			langRBtn.setChecked(true);
		} else if (defaultLang == Global.SCH) {
	        title = "首次设置";
			OKbuttonText = "确定";
			view = li.inflate(R.layout.initdialog_layout_sch, null);
			RadioButton langRBtn = (RadioButton)view.findViewById(R.id.langSchRBtn);
			langRBtn.setChecked(true);
		} else {
			title = "首次設置";
			OKbuttonText = "確定";
			view = li.inflate(R.layout.initdialog_layout_chn, null);
			RadioButton langRBtn = (RadioButton)view.findViewById(R.id.langChnRBtn);
			langRBtn.setChecked(true);
		}
		
		// spinnerRegion must be set here before createSpinnerRegion and setSpinnerRegionPos, which
		// both use the static field.
		spinnerRegion = (Spinner)view.findViewById(R.id.spinnerRegion);
		
        createSpinnerRegion(defaultLang, ctx);
        setSpinnerRegionPos(defaultLang);
        
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(title);
		builder.setView(view);
		InitDialogListener pl = new InitDialogListener(view, ctx, defaultLang);
		builder.setPositiveButton(OKbuttonText, pl);
		AlertDialog ad = builder.create();
		ad.show();
	}
	
	public static void createSpinnerRegion(int defaultLang, Context context) {
		// get dropdown selection
		int regionArray;
		if (defaultLang == Global.ENG) {
        	regionArray = R.array.region;
        } else if (defaultLang == Global.SCH){
        	regionArray = R.array.region_sch;
        } else {
        	regionArray = R.array.region_chn;
        }
		
		// Creating adapter for spinner
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, regionArray,
				android.R.layout.simple_spinner_item);

		// Drop down layout style - list view with radio button
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinnerRegion.setAdapter(adapter);

		if (defaultLang == Global.ENG) {
	        spinnerRegion.setPrompt("Select Region");
        } else if (defaultLang == Global.SCH){
    		spinnerRegion.setPrompt("选择地区");
        } else {
        	spinnerRegion.setPrompt("選擇地區");
        }
	}
	
	/**
	 * Following the position tables in InitDialogListener, position 1 in the English and SCH lists
	 * and position 0 in the CHN list all map to "HK", so each language starts on the same region.
	 */
	private static void setSpinnerRegionPos(int lang) {
		if (lang == Global.ENG) {
	        spinnerRegion.setSelection(1);
		} else if (lang == Global.CHN) {
			spinnerRegion.setSelection(0);
		} else {
	        spinnerRegion.setSelection(1);
		}
	}
}
