/*
 * Activity that shows a holiday table chosen from a spinner and remembers the choice in the
 * "myPrefs" preferences. onCreate loads the saved language and holiday index, inflates the screen,
 * fills the spinner and selects the saved index. The spinner's selection callback then inflates
 * the matching layout into eventArea and saves the index again. It also loads an interstitial ad,
 * which is shown on Back only if it has finished loading.
 */
package com.app.TWCalendarOnly2014;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HolidayView 
	extends
		Activity {
	private static final String HOLIDAY = "holiday";
	private static final String TAG = "HolidayView";
	Spinner spinnerRegion;
	InterstitialAd mInterstitialAd;
	
	int mHolidaySel;
	int mYearShown;
	int mCurYear;
	int mLayout;
	LinearLayout eventArea;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mCurYear = Util.getYear();
		mYearShown = mCurYear;
        // getPref runs after mYearShown is set, because a missing saved index is defaulted from
        // that year in setDefaultHoliday.
        getPref();
		setContentView(R.layout.holiday_all);
		getView();

		createSpinnerRegion();
		setSpinnerRegionPos();

	    // Create an ad.
	    mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    // Set the AdListener.
	    mInterstitialAd.setAdListener(new AdListener() {
	      @Override
	      public void onAdClosed() {
	      }
	    });
	    // Create ad request.
	    requestNewInterstitial();
	}

	  private void requestNewInterstitial() {
		    // Emulator builds are registered as test devices, so they get test ads.
		    AdRequest adRequest = new AdRequest.Builder()
		        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		        .build();
		    mInterstitialAd.loadAd(adRequest);
		  }
	  
	  private void showInterstitial() {
		  if (mInterstitialAd != null) {
			  if (mInterstitialAd.isLoaded()) {
				  mInterstitialAd.show();
			  }
		  }
	  }
	  
	  @Override
	  public void onBackPressed() {
		  showInterstitial();
		  super.onBackPressed();
		  finish();
	  }

	public void getView() {
		spinnerRegion = (Spinner)findViewById(R.id.spinnerRegion);
		eventArea = (LinearLayout)findViewById(R.id.eventArea);
	}
	
	/**
	 * Maps the spinner position to a layout: 0–2 are the tw_chn tables for 2018–2020, 3–5 the
	 * tw_eng tables for the same years, and 6 the US table for 2019. Any other value leaves
	 * mLayout as it was.
	 */
	public void selectLayout() {
		if (mHolidaySel==0) {
			mLayout = R.layout.holiday_tw_chn_2018;
		} else if (mHolidaySel==1) {
			mLayout = R.layout.holiday_tw_chn_2019;
		} else if (mHolidaySel==2) {
			mLayout = R.layout.holiday_tw_chn_2020;
		} else if (mHolidaySel==3) {
			mLayout = R.layout.holiday_tw_eng_2018;
		} else if (mHolidaySel==4) {
			mLayout = R.layout.holiday_tw_eng_2019;
		} else if (mHolidaySel==5) {
			mLayout = R.layout.holiday_tw_eng_2020;
		} else if (mHolidaySel==6) {
			mLayout = R.layout.holiday_us_2019;
		} 
	}
	
	public void getPref() {
		SharedPreferences myPrefs = getSharedPreferences(
				"myPrefs", MODE_PRIVATE);
		Global.language = myPrefs.getInt("language", Global.CHN);
		Global.country = myPrefs.getString("country", "TW");
		// -1 marks a first run with no saved choice, and a saved index above 6, beyond the last
		// layout, is reset to 0.
		mHolidaySel = myPrefs.getInt(HOLIDAY, -1);
		if (mHolidaySel == -1) {
			setDefaultHoliday();
		} else {
			if (mHolidaySel >6) {
				mHolidaySel = 0;
			}
		}
	}
	
	public void storePref() {
		SharedPreferences myPrefs = getSharedPreferences("myPrefs",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = myPrefs.edit();
		editor.putInt(HOLIDAY, mHolidaySel);
		
		editor.commit();
	}
	
	/**
	 * Picks the table for the shown year in the user's language, English or otherwise. Example:
	 * mYearShown 2019 with Global.language ENG gives 4 (tw_eng_2019), and with CHN or SCH gives 1.
	 * Any year other than 2018 or 2019 falls to the 2020 tables.
	 */
	private void setDefaultHoliday() {
		if (mYearShown == 2018) {
			if (Global.language == Global.ENG) {
				mHolidaySel = 3;
			} else {
				mHolidaySel = 0;
			}			
		} else if (mYearShown == 2019) {
			if (Global.language == Global.ENG) {
				mHolidaySel = 4;
			} else {
				mHolidaySel = 1;
			}
		} else {
			if (Global.language == Global.ENG) {
				mHolidaySel = 5;
			} else {
				mHolidaySel = 2;
			}
		}
	}
	private void dispLayout() {
		selectLayout();

    	LayoutInflater li = LayoutInflater.from(getApplicationContext());
    	View view = li.inflate(mLayout, null);
		// Old content is cleared first so each selection leaves only one table in eventArea.
		eventArea.removeAllViews();
		eventArea.addView(view);		
	}
	
	public void createSpinnerRegion() {
		int regionArray;
        regionArray = R.array.holiday_list;

		// Creating adapter for spinner
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, regionArray,
				android.R.layout.simple_spinner_item);

		// Drop down layout style - list view with radio button
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinnerRegion.setAdapter(adapter);
		if (Global.language == Global.ENG) {
	        spinnerRegion.setPrompt("Select Holiday");
        } else if (Global.language == Global.SCH){
    		spinnerRegion.setPrompt("选择假日");
        } else {
        	spinnerRegion.setPrompt("選擇假期");
        }
		
		spinnerRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
				// Fires for the initial setSelection from onCreate as well as for user picks, so
				// the first table is drawn and saved through this path.
				mHolidaySel = position;
				dispLayout();
				storePref();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	private void setSpinnerRegionPos() {
		spinnerRegion.setSelection(mHolidaySel);
	}
}
