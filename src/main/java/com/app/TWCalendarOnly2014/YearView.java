/*
 * Shows one year as a grid of twelve month images under a year label, lets the user step between
 * 2017 and 2020, and opens MonthView for a tapped month. onCreate loads saved preferences into
 * Global, binds the views, reads the year from the launching intent, draws it with setScreen,
 * measures the screen size and starts loading an interstitial ad. A month tap stores the next
 * screen in intentMonth and sets the static nextAction flag, then showInterstitial either shows
 * the ad, whose close callback runs nextAction, or calls nextAction at once. nextAction opens the
 * month screen and finishes this one only when the flag equals NEXT_ACTION_MONTH.
 */
package com.app.TWCalendarOnly2014;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class YearView extends Activity
{
	private static final String TAG = "YearView";
	
	// Screen variables
	TextView tvYear;
	ImageView month1;
	ImageView month2;
	ImageView month3;
	ImageView month4;
	ImageView month5;
	ImageView month6;
	ImageView month7;
	ImageView month8;
	ImageView month9;
	ImageView month10;
	ImageView month11;
	ImageView month12;
	/**
	 * Static, so its value carries across instances of this screen; onPause, onStop and onDestroy
	 * set it true, and onStart, onRestart and onResume clear it.
	 */
	private static boolean bDirty = true;

	// Current Date
	int dayOfYear = 0;
	int monthOfYear = 0;
	int curYear = 0;
	int yearShown = 0;
	
	int m_scrnWidth = 0;
	int m_scrnHeight = 0;
	DisplayMetrics dm;
	double screenInches;
	
	// ============ ADvertisement ===========
 	static final int NEXT_ACTION_MONTH = 1;
	/**
	 * Static flag read when an ad closes; 0 means nothing follows, while NEXT_ACTION_MONTH means
	 * intentMonth is launched.
	 */
	static int	nextAction = 0;
	/**
	 * Built by startMonthView and launched by nextAction, so it must be set before the flag
	 * becomes NEXT_ACTION_MONTH.
	 */
	Intent intentMonth;
	
	InterstitialAd mInterstitialAd;
	
	public void onCreate(Bundle savedInstanceState)
	{
		Log.v(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// No title of the app
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Fills Global.language and Global.country from saved preferences before the layout is
		// set.
		getPref();
		setContentView(R.layout.year);

		getView();
		dayOfYear = Util.getDayOfYear();
		monthOfYear = Util.getMonth();
		curYear = Util.getYear();
		
		Intent intent = getIntent();
		// An intent without a "year" extra yields 2012, which matches none of setScreen's
		// branches, so only the label changes and the images stay as the layout set them.
		if (intent != null)
			yearShown = intent.getIntExtra("year", 2012);
		else
			yearShown = curYear;
		
		setScreen(yearShown);
		
		// Calculate the screen inches
		dm = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		
		m_scrnHeight = display.getHeight();
		m_scrnWidth = display.getWidth();
		
		display.getMetrics(dm);
		// Width and height in inches come from pixels divided by dots per inch, and the diagonal
		// is found with Pythagoras; e.g. 1080x1920 pixels at 440 dpi gives about 2.45 and 4.36
		// inches, so sqrt(6.03 + 19.04) is about 5.0.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		screenInches = Math.sqrt(x + y);
		Log.v(TAG, "Screen inches : " + screenInches);
		
		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		// Closing the ad runs the pending action, so a month tapped while the ad loaded opens only
		// after the user dismisses it.
		mInterstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				nextAction();
			}
		});
		
		// Loading starts at creation so an ad may be ready by the time a month is tapped or back
		// is pressed.
		requestNewInterstitial();
	}
	
	// ================== AdMob ==============================
	private void requestNewInterstitial(){
		// Requests from the emulator are marked as test requests.
		AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.build();
		
		mInterstitialAd.loadAd(adRequest);
	}
	
	/**
	 * When no ad is loaded, nextAction runs straight away so navigation does not wait on the ad.
	 */
	private void showInterstitial(){
		// Show the ad if it's ready. Otherwise continue.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		else{
			// In case of interstitial ad is not ready
			nextAction();
		}
	}//showInterstitial
	
	private void nextAction(){
		if( nextAction == NEXT_ACTION_MONTH ){
			startActivity(intentMonth);
			finish();
		}
	}//nextAction
	
	@Override
	public void onBackPressed() {
	    // Clearing the flag first means that if an ad is shown, closing it does not open a month
	    // while this screen exits.
	    nextAction = 0;
	    showInterstitial();
	 
	    super.onBackPressed();
	    finish();
	}
	
	protected void onResume() {
		Log.v(TAG, "on Resume");
		super.onResume();
		if( bDirty ){
			bDirty = false;
		}
	}

	protected void onStart() {
		Log.v(TAG, "on Start");
		super.onStart();
		if( bDirty ){
			bDirty = false;
		}
		
	}

	protected void onRestart() {
		Log.v(TAG, "on Restart");
		super.onRestart();
		if( bDirty ){
			bDirty = false;
		}
		
	}
	
	protected void onPause() {
		Log.v(TAG, "Pausing... " + bDirty);
		super.onPause();
		bDirty = true;
	}

	protected void onStop() {
		Log.v(TAG, "Stopping... " + bDirty);
		super.onStop();
		bDirty = true;
	}

	protected void onDestroy() {
		Log.v(TAG, "Destroying... " + bDirty);
		super.onDestroy();
		bDirty = true;
	}
	
	public void getNextYear(View target)
	{
		// 2020 is the last year setScreen has images for; at 2020 a press does nothing, at 2019 it
		// moves to 2020 and redraws.
		if( yearShown < 2020 ){
			yearShown++;
			setScreen(yearShown);
		}
	}
	
	public void getPrevYear(View target)
	{
		// 2017 is the first year setScreen has images for; from 2018 a press moves to 2017, and at
		// 2017 it does nothing.
		if( yearShown > 2017 ){
			yearShown--;
			setScreen(yearShown);
		}
	}
	
	/**
	 * Public with a single View parameter, the form Android's onClick layout attribute accepts;
	 * each handler passes its month number, 1 for January through 12 for December.
	 */
	public void getJan(View target)
	{
		startMonthView(1);
	}
	public void getFeb(View target)
	{
		startMonthView(2);
	}
	public void getMar(View target)
	{
		startMonthView(3);
	}
	public void getApr(View target)
	{
		startMonthView(4);
	}
	public void getMay(View target)
	{
		startMonthView(5);
	}
	public void getJun(View target)
	{
		startMonthView(6);
	}
	public void getJul(View target)
	{
		startMonthView(7);
	}
	public void getAug(View target)
	{
		startMonthView(8);
	}
	public void getSep(View target)
	{
		startMonthView(9);
	}
	public void getOct(View target)
	{
		startMonthView(10);
	}
	public void getNov(View target)
	{
		startMonthView(11);
	}
	public void getDec(View target)
	{
		startMonthView(12);
	}
	
	/**
	 * The month screen receives the shown year and the month number as extras, e.g. year 2019 and
	 * month 3 for a March tap.
	 */
	private void startMonthView(int month) {
		
			intentMonth = new Intent(this, MonthView.class);
			// Pass the year
			intentMonth.putExtra("year", yearShown);
			// Pass the month
			intentMonth.putExtra("month", month);
			// Launch the new activity
			nextAction = NEXT_ACTION_MONTH;
			// The flag is set before this call because showInterstitial may run nextAction
			// immediately when no ad is loaded.
			showInterstitial();
			
	}
	
	/**
	 * Reads the private "myPrefs" store, falling back to Global.CHN and "HK" when nothing has been
	 * saved.
	 */
	public void getPref()
	{
		// Restore preferences
		SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
		Global.language = myPrefs.getInt("language", Global.CHN);
		Global.country  = myPrefs.getString("country", "HK");
	}
	
	/**
	 * Must run after setContentView, since findViewById searches the layout set there; setScreen
	 * uses every field filled here.
	 */
	private void getView()
	{
		tvYear = (TextView)findViewById(R.id.year_label);
		month1 = (ImageView)findViewById(R.id.month1);
		month2 = (ImageView)findViewById(R.id.month2);
		month3 = (ImageView)findViewById(R.id.month3);
		month4 = (ImageView)findViewById(R.id.month4);
		month5 = (ImageView)findViewById(R.id.month5);
		month6 = (ImageView)findViewById(R.id.month6);
		month7 = (ImageView)findViewById(R.id.month7);
		month8 = (ImageView)findViewById(R.id.month8);
		month9 = (ImageView)findViewById(R.id.month9);
		month10 = (ImageView)findViewById(R.id.month10);
		month11 = (ImageView)findViewById(R.id.month11);
		month12 = (ImageView)findViewById(R.id.month12);
		
	}

	/**
	 * The label is set for any year, but images are set only for 2017 to 2020, each branch loading
	 * that year's twelve drawables, e.g. 2019 loads ss201901 through ss201912; for any other year
	 * the images keep whatever they showed before.
	 */
	private void setScreen(int year)
	{
		tvYear.setText(String.valueOf(year));
		if( year == 2017 ){
			month1.setImageResource(R.drawable.ss201701);
			month2.setImageResource(R.drawable.ss201702);
			month3.setImageResource(R.drawable.ss201703);
			month4.setImageResource(R.drawable.ss201704);
			month5.setImageResource(R.drawable.ss201705);
			month6.setImageResource(R.drawable.ss201706);
			month7.setImageResource(R.drawable.ss201707);
			month8.setImageResource(R.drawable.ss201708);
			month9.setImageResource(R.drawable.ss201709);
			month10.setImageResource(R.drawable.ss201710);
			month11.setImageResource(R.drawable.ss201711);
			month12.setImageResource(R.drawable.ss201712);
		}else if( year == 2018 ){
			month1.setImageResource(R.drawable.ss201801);
			month2.setImageResource(R.drawable.ss201802);
			month3.setImageResource(R.drawable.ss201803);
			month4.setImageResource(R.drawable.ss201804);
			month5.setImageResource(R.drawable.ss201805);
			month6.setImageResource(R.drawable.ss201806);
			month7.setImageResource(R.drawable.ss201807);
			month8.setImageResource(R.drawable.ss201808);
			month9.setImageResource(R.drawable.ss201809);
			month10.setImageResource(R.drawable.ss201810);
			month11.setImageResource(R.drawable.ss201811);
			month12.setImageResource(R.drawable.ss201812);
		}else if( year == 2019 ){
			month1.setImageResource(R.drawable.ss201901);
			month2.setImageResource(R.drawable.ss201902);
			month3.setImageResource(R.drawable.ss201903);
			month4.setImageResource(R.drawable.ss201904);
			month5.setImageResource(R.drawable.ss201905);
			month6.setImageResource(R.drawable.ss201906);
			month7.setImageResource(R.drawable.ss201907);
			month8.setImageResource(R.drawable.ss201908);
			month9.setImageResource(R.drawable.ss201909);
			month10.setImageResource(R.drawable.ss201910);
			month11.setImageResource(R.drawable.ss201911);
			month12.setImageResource(R.drawable.ss201912);
		}else if( year == 2020 ){
			month1.setImageResource(R.drawable.ss202001);
			month2.setImageResource(R.drawable.ss202002);
			month3.setImageResource(R.drawable.ss202003);
			month4.setImageResource(R.drawable.ss202004);
			month5.setImageResource(R.drawable.ss202005);
			month6.setImageResource(R.drawable.ss202006);
			month7.setImageResource(R.drawable.ss202007);
			month8.setImageResource(R.drawable.ss202008);
			month9.setImageResource(R.drawable.ss202009);
			month10.setImageResource(R.drawable.ss202010);
			month11.setImageResource(R.drawable.ss202011);
			month12.setImageResource(R.drawable.ss202012);
		}
		
	}
}
