/*
 * Settings screen for a calendar widget. It loads the language, the lunar display flag and the
 * widget colours from the "myPrefs" shared preferences. It shows them on radio buttons, a check
 * box, an alpha seek bar and a preview month grid, and writes them back when saved. onCreate runs
 * getPref, inflates the layout, binds views and listeners in getView, then fills them in
 * initDisplay, which needs both the bound views and the loaded values. The preview colour is kept
 * in four ARGB component fields that the seek bar and the colour dialog edit and getColor packs.
 * Save and Back store the settings and refresh the widget through WidgetUtil, while Cancel only
 * closes.
 */
package com.app.TWCalendarOnly2014;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.colordialog.AmbilWarnaDialog;

public class ActivitySetting extends Activity {
	private static final String TAG = "ActivitySetting";

	RadioButton langEngRBtn;
	RadioButton langChnRBtn;
	RadioButton langSchRBtn;
	TextView tvWidgetColorLabel;
	TextView tvSettingLabel;
	TextView tvMiscLabel;
	Button btnFinish;
	Button btnCancel;
	CheckBox cbShowLunar;
	
	TextView tvMonthLabel1;
	TextView tvMonthLabel2;
	TextView tvMonthLabel3;
	TextView tvMonthLabel4;
	TextView tvMonthLabel5;
	TextView tvMonthLabel6;
	TextView tvMonthLabel7;
	TextView monthView1;
	TextView monthView2;
	TextView monthView3;
	TextView monthView4;
	TextView monthView5;
	TextView monthView6;
	TextView monthView7;
	TextView monthView8;
	TextView monthView9;
	TextView monthView10;
	TextView monthView11;
	TextView monthView12;
	TextView monthView13;
	TextView monthView14;
	TextView monthView15;
	TextView monthView16;
	TextView monthView17;
	TextView monthView18;
	TextView monthView19;
	TextView monthView20;
	TextView monthView21;
	TextView monthView22;
	TextView monthView23;
	TextView monthView24;
	TextView monthView25;
	TextView monthView26;
	TextView monthView27;
	TextView monthView28;
	TextView monthView29;
	TextView monthView30;
	TextView tvDate;
	/**
	 * Preview colour components, each 0–255 as Color.argb expects. initDisplay overwrites them
	 * from colorWidget, so these defaults only matter before it runs.
	 */
	int colorRed = 0;
	int colorGreen = 0;
	int colorBlue = 0;
	int colorAlpha = 128;
	/**
	 * colorWidget holds a packed ARGB colour, but colorWidgetText holds a Global.WIDGET_TEXT_*
	 * code rather than a colour, which setColorpadTextColor maps to white or black.
	 */
	int colorWidget = 0;
	int colorWidgetText = 0;
	TextView tvSelectColor;
	TextView tvRadGrpText;
	RadioGroup radGrpText;
	RadioButton rbWhiteText;
	RadioButton rbBlackText;
	TextView tvSeekBarAlpha;
	SeekBar seekBarAlpha;
	TextView tvColorpad;
	LinearLayout widget_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getPref();
		setContentView(R.layout.setting);

		// getView must run before initDisplay, which writes into the bound views; setting the seek
		// bar and radio buttons there fires the listeners attached in getView.
		getView();
			
		initDisplay();
	}
	
	@Override
	protected void onResume() {
		Log.v(TAG, "on Resume");
		super.onResume();

		// On first launch onStart and onResume both follow onCreate, and onRestart precedes
		// onStart, so initCommon can run two or three times in a row. Each run reads the same
		// preferences and controls, so repeats give the same result.
		initCommon();
	}

	@Override
	protected void onStart() {
		Log.v(TAG, "on Start");
		super.onStart();

		initCommon();
	}
	
	@Override
	protected void onRestart() {
		Log.v(TAG, "on Restart");
		super.onRestart();
		
		initCommon();
	}
	
	/**
	 * Reloads stored preferences on every start and resume, but repaints the pad with the edits on
	 * screen: the colour from the components and the text colour from the radio group, so unsaved
	 * choices are kept. The colour components and the seek bar are left as they are.
	 */
	private void initCommon() {
		// This also resets Global.language and Global.bShowLunar to the stored values. doFinish
		// reads the language radio buttons and lunar check box again before saving, so on-screen
		// choices still win.
		getPref();
		colorWidgetText = rbWhiteText.isChecked() ? Global.WIDGET_TEXT_WHITE : Global.WIDGET_TEXT_BLACK;
		setColorPadColor(getColor());
		setColorpadTextColor();
	}
	
	public void getPref() {
		SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
		Global.language = myPrefs.getInt("language", Global.CHN);
		Global.country = myPrefs.getString("country", "HK");
		Global.bShowLunar = myPrefs.getBoolean("showlunar", true);

		colorWidget = myPrefs.getInt("colorwidget", Global.DEFAULT_COLOR_WIDGET);
		colorWidgetText = myPrefs.getInt("colorwidgettext", Global.WIDGET_TEXT_WHITE);
		
		// The old "widgetcolor" key chose between fixed black and white themes. A missing key
		// yields the WIDGET_BLACK default, so on a fresh install the branch below replaces
		// DEFAULT_COLOR_WIDGET with opaque black and white text. Only after storePref writes
		// WIDGET_CUST are the custom values kept.
		int oldWidgetColor = myPrefs.getInt("widgetcolor", Global.WIDGET_BLACK);
		if (oldWidgetColor == Global.WIDGET_BLACK) { //old black
			colorWidget = Color.BLACK;
			colorWidgetText = Global.WIDGET_TEXT_WHITE;
		} else if (oldWidgetColor == Global.WIDGET_WHITE) { //old white
			colorWidget = Color.WHITE;
			colorWidgetText = Global.WIDGET_TEXT_BLACK;
		}		
	}

	public void storePref() {
		SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = myPrefs.edit();
		editor.putInt("language", Global.language);  //0: English, 1: Chinese
		editor.putString("country", Global.country);
		// The saved colour is rebuilt from the current components and alpha, so colour picks and
		// seek bar moves persist even though neither writes colorWidget.
		colorWidget = getColor();
		editor.putInt("colorwidget", colorWidget);
		editor.putInt("colorwidgettext", colorWidgetText);
		// Writing WIDGET_CUST marks the migration done, so getPref keeps "colorwidget" and
		// "colorwidgettext" instead of resetting them to black or white.
		editor.putInt("widgetcolor", Global.WIDGET_CUST);
		editor.putBoolean("showlunar", Global.bShowLunar);
		
		// commit writes synchronously, so the values are stored before doFinish goes on to
		// WidgetUtil.updateWidget.
		editor.commit();
	}
	
	public void getView() {
		langEngRBtn = (RadioButton)findViewById(R.id.langEngRBtn);
		langChnRBtn = (RadioButton)findViewById(R.id.langChnRBtn);
		langSchRBtn = (RadioButton)findViewById(R.id.langSchRBtn);
		tvWidgetColorLabel = (TextView)findViewById(R.id.tvWidgetColorLabel);
		tvSettingLabel = (TextView)findViewById(R.id.tvSettingLabel);
		tvMiscLabel = (TextView)findViewById(R.id.tvMiscLabel);
		btnFinish = (Button)findViewById(R.id.btnFinish);
		btnCancel = (Button)findViewById(R.id.btnCancel);
		cbShowLunar = (CheckBox)findViewById(R.id.cbShowLunar);
		
		getColorWidgetView();
		
		tvSelectColor = (TextView)findViewById(R.id.tvSelectColor);
		tvSeekBarAlpha = (TextView)findViewById(R.id.tvSeekBarAlpha);
		
		seekBarAlpha = (SeekBar)findViewById(R.id.seekAlpha);
		
		// Each change, including programmatic setProgress calls that change the value, stores the
		// progress as the alpha component and repaints the preview. The red, green and blue
		// components are left as they are.
		seekBarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				colorAlpha = progress;
				setColorPadColor(getColor());
			}
		});
		
		tvRadGrpText = (TextView)findViewById(R.id.tvRadGrpText);
		radGrpText = (RadioGroup)findViewById(R.id.radGrpText);
		rbWhiteText = (RadioButton)findViewById(R.id.rbWhiteText);
		rbBlackText = (RadioButton)findViewById(R.id.rbBlackText);
		
		radGrpText.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {		
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than the white button, including -1 when the group is cleared,
				// selects black text.
				if (checkedId == R.id.rbWhiteText)
					colorWidgetText = Global.WIDGET_TEXT_WHITE;
				else
					colorWidgetText = Global.WIDGET_TEXT_BLACK;
				setColorpadTextColor();
			}
		});		
	}
	
	/**
	 * Binds the preview: the background layout, seven label views, thirty day cells and the date
	 * line, all of which setColorpadTextColor and setColorPadColor later recolour.
	 */
	private void getColorWidgetView() {
		widget_layout = (LinearLayout)findViewById(R.id.month_widget_layout);
		
		tvMonthLabel1 = (TextView)findViewById(R.id.monthLabel1);
		tvMonthLabel2 = (TextView)findViewById(R.id.monthLabel2);
		tvMonthLabel3 = (TextView)findViewById(R.id.monthLabel3);
		tvMonthLabel4 = (TextView)findViewById(R.id.monthLabel4);
		tvMonthLabel5 = (TextView)findViewById(R.id.monthLabel5);
		tvMonthLabel6 = (TextView)findViewById(R.id.monthLabel6);
		tvMonthLabel7 = (TextView)findViewById(R.id.monthLabel7);
		monthView1 = (TextView)findViewById(R.id.monthView1);	
		monthView2 = (TextView)findViewById(R.id.monthView2);	
		monthView3 = (TextView)findViewById(R.id.monthView3);	
		monthView4 = (TextView)findViewById(R.id.monthView4);	
		monthView5 = (TextView)findViewById(R.id.monthView5);	
		monthView6 = (TextView)findViewById(R.id.monthView6);	
		monthView7 = (TextView)findViewById(R.id.monthView7);	
		monthView8 = (TextView)findViewById(R.id.monthView8);	
		monthView9 = (TextView)findViewById(R.id.monthView9);	
		monthView10 = (TextView)findViewById(R.id.monthView10);	
		monthView11 = (TextView)findViewById(R.id.monthView11);	
		monthView12 = (TextView)findViewById(R.id.monthView12);	
		monthView13 = (TextView)findViewById(R.id.monthView13);	
		monthView14 = (TextView)findViewById(R.id.monthView14);	
		monthView15 = (TextView)findViewById(R.id.monthView15);	
		monthView16 = (TextView)findViewById(R.id.monthView16);	
		monthView17 = (TextView)findViewById(R.id.monthView17);	
		monthView18 = (TextView)findViewById(R.id.monthView18);	
		monthView19 = (TextView)findViewById(R.id.monthView19);	
		monthView20 = (TextView)findViewById(R.id.monthView20);	
		monthView21 = (TextView)findViewById(R.id.monthView21);	
		monthView22 = (TextView)findViewById(R.id.monthView22);	
		monthView23 = (TextView)findViewById(R.id.monthView23);	
		monthView24 = (TextView)findViewById(R.id.monthView24);	
		monthView25 = (TextView)findViewById(R.id.monthView25);	
		monthView26 = (TextView)findViewById(R.id.monthView26);	
		monthView27 = (TextView)findViewById(R.id.monthView27);	
		monthView28 = (TextView)findViewById(R.id.monthView28);	
		monthView29 = (TextView)findViewById(R.id.monthView29);	
		monthView30 = (TextView)findViewById(R.id.monthView30);	
		
		tvDate = (TextView)findViewById(R.id.tvDate);

	}
	
	/**
	 * Recolours the preview text for colorWidgetText. Cells 1, 8, 15, 22 and 29, one in every
	 * seven, are skipped in both branches and keep the colour from the layout. setTodayColor must
	 * run last, because cell 27 is recoloured here and would otherwise lose its black-on-yellow
	 * look.
	 */
	private void setColorpadTextColor() {
		if (colorWidgetText == Global.WIDGET_TEXT_WHITE) {
			//White
			tvDate.setTextColor(Color.WHITE);
			tvMonthLabel1.setTextColor(Color.WHITE);	
			tvMonthLabel2.setTextColor(Color.WHITE);	
			tvMonthLabel3.setTextColor(Color.WHITE);	
			tvMonthLabel4.setTextColor(Color.WHITE);	
			tvMonthLabel5.setTextColor(Color.WHITE);	
			tvMonthLabel6.setTextColor(Color.WHITE);	
			tvMonthLabel7.setTextColor(Color.WHITE);
			
			monthView2.setTextColor(Color.WHITE);	
			monthView3.setTextColor(Color.WHITE);	
			monthView4.setTextColor(Color.WHITE);	
			monthView5.setTextColor(Color.WHITE);	
			monthView6.setTextColor(Color.WHITE);	
			monthView7.setTextColor(Color.WHITE);	
			
			monthView9.setTextColor(Color.WHITE);	
			monthView10.setTextColor(Color.WHITE);	
			monthView11.setTextColor(Color.WHITE);	
			monthView12.setTextColor(Color.WHITE);	
			monthView13.setTextColor(Color.WHITE);	
			monthView14.setTextColor(Color.WHITE);	
			
			monthView16.setTextColor(Color.WHITE);	
			monthView17.setTextColor(Color.WHITE);	
			monthView18.setTextColor(Color.WHITE);	
			monthView19.setTextColor(Color.WHITE);	
			monthView20.setTextColor(Color.WHITE);	
			monthView21.setTextColor(Color.WHITE);	
			
			monthView23.setTextColor(Color.WHITE);	
			monthView24.setTextColor(Color.WHITE);	
			monthView25.setTextColor(Color.WHITE);	
			monthView26.setTextColor(Color.WHITE);	
			monthView27.setTextColor(Color.WHITE);	
			monthView28.setTextColor(Color.WHITE);	
			
			monthView30.setTextColor(Color.WHITE);	
		}
		else {
			//Black
			tvDate.setTextColor(Color.BLACK);
			tvMonthLabel1.setTextColor(Color.BLACK);	
			tvMonthLabel2.setTextColor(Color.BLACK);	
			tvMonthLabel3.setTextColor(Color.BLACK);	
			tvMonthLabel4.setTextColor(Color.BLACK);	
			tvMonthLabel5.setTextColor(Color.BLACK);	
			tvMonthLabel6.setTextColor(Color.BLACK);	
			tvMonthLabel7.setTextColor(Color.BLACK);
			
			monthView2.setTextColor(Color.BLACK);	
			monthView3.setTextColor(Color.BLACK);	
			monthView4.setTextColor(Color.BLACK);	
			monthView5.setTextColor(Color.BLACK);	
			monthView6.setTextColor(Color.BLACK);	
			monthView7.setTextColor(Color.BLACK);	
			
			monthView9.setTextColor(Color.BLACK);	
			monthView10.setTextColor(Color.BLACK);	
			monthView11.setTextColor(Color.BLACK);	
			monthView12.setTextColor(Color.BLACK);	
			monthView13.setTextColor(Color.BLACK);	
			monthView14.setTextColor(Color.BLACK);	
			
			monthView16.setTextColor(Color.BLACK);	
			monthView17.setTextColor(Color.BLACK);	
			monthView18.setTextColor(Color.BLACK);	
			monthView19.setTextColor(Color.BLACK);	
			monthView20.setTextColor(Color.BLACK);	
			monthView21.setTextColor(Color.BLACK);	
			
			monthView23.setTextColor(Color.BLACK);	
			monthView24.setTextColor(Color.BLACK);	
			monthView25.setTextColor(Color.BLACK);	
			monthView26.setTextColor(Color.BLACK);	
			monthView27.setTextColor(Color.BLACK);	
			monthView28.setTextColor(Color.BLACK);	
			
			monthView30.setTextColor(Color.BLACK);	
		}
		
		setTodayColor();
	}
	
	/**
	 * Packs the components as 0xAARRGGBB; for example alpha 128 with red 255 and green and blue 0
	 * gives 0x80FF0000, a half-transparent red.
	 */
	public int getColor() {
		return Color.argb(colorAlpha, colorRed, colorGreen, colorBlue);
	}
	
	public void setColorPadColor(int color) {
		widget_layout.setBackgroundColor(color);	
	}
	
	/**
	 * Marks cell 27 with black text on yellow, whichever text colour is chosen.
	 */
	public void  setTodayColor() {
		monthView27.setTextColor(Color.BLACK);	
		monthView27.setBackgroundColor(Color.YELLOW);
	}
	
	/**
	 * Fills the controls from the loaded values. Any language other than ENG or CHN falls through
	 * to the simplified Chinese branch.
	 */
	public void initDisplay() {
		if (Global.language == Global.ENG) {
			langEngRBtn.setChecked(true);
			showEngDisp();
		} else if (Global.language == Global.CHN) {
			langChnRBtn.setChecked(true);
			showChnDisp();
		} else {
			langSchRBtn.setChecked(true);
			showSchDisp();
		}
		
		if (Global.bShowLunar) {
			cbShowLunar.setChecked(true);
		} else {
			cbShowLunar.setChecked(false);
		}

		setColorPadColor(colorWidget);
		setColorpadTextColor();

		// Splits the stored colour into components so later getColor calls reproduce it;
		// Color.BLACK, 0xFF000000, gives alpha 255 and red, green and blue 0. These must be set
		// before setProgress, whose listener repaints from getColor.
		colorAlpha = Color.alpha(colorWidget);
		colorRed = Color.red(colorWidget);
		colorGreen = Color.green(colorWidget);
		colorBlue = Color.blue(colorWidget);
		
		seekBarAlpha.setProgress(colorAlpha);
		
		// Checking a button inside radGrpText fires its listener, which sets colorWidgetText again
		// and repaints the text.
		if (colorWidgetText == Global.WIDGET_TEXT_WHITE) {
			rbWhiteText.setChecked(true);
			rbBlackText.setChecked(false);
		} else {
			rbWhiteText.setChecked(false);
			rbBlackText.setChecked(true);
		}
	}
	
	/**
	 * view is unused, so onBackPressed can call this with null. The language and lunar flag are
	 * read from the controls rather than Global, since the language buttons only relabel the
	 * screen.
	 */
	public void doFinish(View view) {
		if (langEngRBtn.isChecked()) {
			Global.language = Global.ENG;			
		} else if (langChnRBtn.isChecked()) {
			Global.language = Global.CHN;
		} else {
			Global.language = Global.SCH;
		}
		
		if (cbShowLunar.isChecked()) {
			Global.bShowLunar = true;
		} else {
			Global.bShowLunar = false;
		}
		
		// storePref writes the Global values set just above, so it must follow them.
		storePref();

		WidgetUtil.updateWidget(this);
		finish();
	}
	
	/**
	 * Closes without storing; the colour edits live only in this activity's fields and are dropped
	 * with it.
	 */
	public void doCancel(View view) {
		finish();
	}
	
	/**
	 * Back counts as Save: it stores and refreshes the widget before the default handling closes
	 * the screen, so only the Cancel button discards edits.
	 */
	public void onBackPressed() {
		doFinish(null);
		super.onBackPressed();
	}
	
	/**
	 * View-taking handlers that only swap the label language on screen; Global.language changes in
	 * doFinish, from whichever button is checked then.
	 */
	public void showEng(View view) {
		showEngDisp();
	}
	
	public void showChn(View view) {
		showChnDisp();
	}
	
	public void showSch(View view) {
		showSchDisp();
	}
	
	private void showEngDisp() {
		tvSettingLabel.setText("Settings");
		tvWidgetColorLabel.setText("Widget Color");
		tvMiscLabel.setText("Others");
		btnFinish.setText("Save");
		btnCancel.setText("Cancel");
		cbShowLunar.setText("Show Lunar");
		tvRadGrpText.setText("Text");
		rbWhiteText.setText("White");
		rbBlackText.setText("Black");
		tvSeekBarAlpha.setText("Transparency");
		tvSelectColor.setText("Color");
	}
	
	private void showChnDisp() {
		tvSettingLabel.setText("設置");
		tvWidgetColorLabel.setText("部件顏色");
		tvMiscLabel.setText("其他");
		btnFinish.setText("儲存");
		btnCancel.setText("取消");
		cbShowLunar.setText("顯示農曆");
		tvRadGrpText.setText("文字顏色");
		rbWhiteText.setText("白色");
		rbBlackText.setText("黑色");
		tvSeekBarAlpha.setText("透明");
		tvSelectColor.setText("顏色");
	}
	
	private void showSchDisp() {
		tvSettingLabel.setText("设置");
		tvWidgetColorLabel.setText("部件颜色");
		tvMiscLabel.setText("其他");
		btnFinish.setText("储存");
		btnCancel.setText("取消");
		cbShowLunar.setText("显示农历");
		tvRadGrpText.setText("文字颜色");
		rbWhiteText.setText("白色");
		rbBlackText.setText("黑色");
		tvSeekBarAlpha.setText("透明");
		tvSelectColor.setText("颜色");
	}
	
	/**
	 * Opens the picker on the current colour. onOk copies only red, green and blue from the picked
	 * colour, so alpha stays under the seek bar's control; cancelling changes nothing.
	 */
	public void selectColor(View view) {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, getColor(), false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				colorRed = Color.red(color);
				colorGreen = Color.green(color);
				colorBlue = Color.blue(color);
				setColorPadColor(getColor());
			}
			
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {				
			}
		});
		dialog.show();
	}
}
