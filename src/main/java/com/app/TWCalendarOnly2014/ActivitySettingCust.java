/*
 * Lets the user pick the home-screen widget's background color and its text color, previewing the
 * choice on a sample month grid before saving it. onCreate must call getPref, getView and
 * initDisplay in that order: the saved values are loaded, the views are bound, and then the ARGB
 * value is split into the channel fields and the preview is painted. The color dialog changes red,
 * green and blue, the seek bar changes alpha, and the radio group picks white or black text. Each
 * change repaints the preview through getColor. Nothing is saved until the back button is pressed.
 * storePref then writes the combined color and the text choice, and a widget refresh is requested.
 */
package com.app.TWCalendarOnly2014;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.colordialog.AmbilWarnaDialog;

public class ActivitySettingCust extends Activity
{
	private final static String TAG = "ActivitySettingCust";
	TextView tvWidgetColorLabel, tvDate, tvMonthLabel1,
				tvMonthLabel2, tvMonthLabel3, 
				tvMonthLabel4, tvMonthLabel5, 
				tvMonthLabel6, tvMonthLabel7;
	LinearLayout widget_layout;
	TextView monthView1, monthView2, monthView3, 
			 monthView4, monthView5, monthView6, 
			 monthView7, monthView8, monthView9, 
			 monthView10, monthView11, monthView12, 
			 monthView13, monthView14, monthView15, 
			 monthView16, monthView17, monthView18,
			 monthView19, monthView20, monthView21, 
			 monthView22, monthView23, monthView24, 
			 monthView25, monthView26, monthView27, 
			 monthView28, monthView29, monthView30; 
	TextView tvColorpad, tvSelectColor, tvSeekBarAlpha;
	SeekBar seekBarAlpha;
	/**
	 * Channel values from 0 to 255 that getColor packs into one ARGB int; the dialog sets the
	 * three color channels and the seek bar sets alpha.
	 */
	int colorRed = 0;
	int colorGreen = 0;
	int colorBlue = 0;
	/**
	 * The 128 default is replaced in initDisplay by the alpha of the saved colorWidget.
	 */
	int colorAlpha = 128;
	/**
	 * The packed ARGB color as loaded from preferences; storePref overwrites it with getColor()
	 * just before saving.
	 */
	int colorWidget = 0;
	/**
	 * Holds Global.WIDGET_TEXT_WHITE or Global.WIDGET_TEXT_BLACK and decides which branch
	 * setColorpadTextColor takes.
	 */
	int colorWidgetText = 0;
	TextView tvRadGrpText;
	RadioGroup radGrpText;
	RadioButton rbWhiteText;
	RadioButton rbBlackText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.setting_cust);
		getPref();
		getView();
		initDisplay();
	}
	
	public void getView()
	{
		tvWidgetColorLabel = (TextView)findViewById(R.id.tvWidgetColorLabel);
		widget_layout = (LinearLayout) findViewById(R.id.month_widget_layout);
		tvMonthLabel1 = (TextView) findViewById(R.id.monthLabel1);
		tvMonthLabel2 = (TextView) findViewById(R.id.monthLabel2);
		tvMonthLabel3 = (TextView) findViewById(R.id.monthLabel3);
		tvMonthLabel4 = (TextView) findViewById(R.id.monthLabel4);
		tvMonthLabel5 = (TextView) findViewById(R.id.monthLabel5);
		tvMonthLabel6 = (TextView) findViewById(R.id.monthLabel6);
		tvMonthLabel7 = (TextView) findViewById(R.id.monthLabel7);
		monthView1 = (TextView) findViewById(R.id.monthView1);
		monthView2 = (TextView) findViewById(R.id.monthView2);
		monthView3 = (TextView) findViewById(R.id.monthView3);
		monthView4 = (TextView) findViewById(R.id.monthView4);
		monthView5 = (TextView) findViewById(R.id.monthView5);
		monthView6 = (TextView) findViewById(R.id.monthView6);
		monthView7 = (TextView) findViewById(R.id.monthView7);
		monthView8 = (TextView) findViewById(R.id.monthView8);
		monthView9 = (TextView) findViewById(R.id.monthView9);
		monthView10 = (TextView) findViewById(R.id.monthView10);
		monthView11 = (TextView) findViewById(R.id.monthView11);
		monthView12 = (TextView) findViewById(R.id.monthView12);
		monthView13 = (TextView) findViewById(R.id.monthView13);
		monthView14 = (TextView) findViewById(R.id.monthView14);
		monthView15 = (TextView) findViewById(R.id.monthView15);
		monthView16 = (TextView) findViewById(R.id.monthView16);
		monthView17 = (TextView) findViewById(R.id.monthView17);
		monthView18 = (TextView) findViewById(R.id.monthView18);
		monthView19 = (TextView) findViewById(R.id.monthView19);
		monthView20 = (TextView) findViewById(R.id.monthView20);
		monthView21 = (TextView) findViewById(R.id.monthView21);
		monthView22 = (TextView) findViewById(R.id.monthView22);
		monthView23 = (TextView) findViewById(R.id.monthView23);
		monthView24 = (TextView) findViewById(R.id.monthView24);
		monthView25 = (TextView) findViewById(R.id.monthView25);
		monthView26 = (TextView) findViewById(R.id.monthView26);
		monthView27 = (TextView) findViewById(R.id.monthView27);
		monthView28 = (TextView) findViewById(R.id.monthView28);
		monthView29 = (TextView) findViewById(R.id.monthView29);
		monthView30 = (TextView) findViewById(R.id.monthView30);
		tvDate = (TextView) findViewById(R.id.tvDate);
		tvSelectColor = (TextView) findViewById(R.id.tvSelectColor);
		tvSeekBarAlpha = (TextView) findViewById(R.id.tvSeekBarAlpha);
		seekBarAlpha = (SeekBar) findViewById(R.id.seekAlpha);
		// The seek bar listener can be attached here because it only needs seekBarAlpha, which is
		// bound on the line above.
		setListener();
		tvRadGrpText = (TextView) findViewById(R.id.tvRadGrpText);
		radGrpText = (RadioGroup) findViewById(R.id.radGrpText);
		rbWhiteText = (RadioButton) findViewById(R.id.rbWhiteText);
		rbBlackText = (RadioButton) findViewById(R.id.rbBlackText);
		
		// The setChecked calls in initDisplay can also reach this listener, which stores the same
		// saved choice again and repaints.
		radGrpText.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than rbWhiteText, including -1 when the group has no selection,
				// falls to black.
				if(checkedId == R.id.rbWhiteText)
					colorWidgetText = Global.WIDGET_TEXT_WHITE;
				else colorWidgetText = Global.WIDGET_TEXT_BLACK;
				
				setColorpadTextColor();
				
			}
		});
	}
    
    private void setColorpadTextColor()
    {
    	// Recolors the weekday labels, the date and the listed day cells. monthView1, 8, 15, 22
    	// and 29 are not in either list, so they keep the text color the layout gives them.
    	if(colorWidgetText == Global.WIDGET_TEXT_WHITE)
    	{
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
    	else 
    	{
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
    	// Runs last so that monthView27's black-on-yellow highlight overrides the color just
    	// applied to it.
    	setTodayColor();
    }
    
    public void setListener()
    {
		seekBarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
			{
				// Progress goes straight into Color.argb as the alpha channel, and the color
				// channels are left unchanged.
				colorAlpha = progress;
				setColorPadColor(getColor());
				return;
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});    	
    	
    }
    
    public int getColor()
    {
    	// Example: alpha 128, red 255, green 0, blue 0 gives 0x80FF0000, a half-transparent red.
    	return Color.argb(colorAlpha, colorRed, colorGreen, colorBlue);
    }

    public void setColorPadColor(int color)
    {
		widget_layout.setBackgroundColor(color);
    }
    
    public void setTodayColor()
    {
		monthView27.setTextColor(Color.BLACK);
		monthView27.setBackgroundColor(Color.YELLOW);
    }
    
    public void initDisplay()
    {
    	// Any language value other than ENG or CHN shows the simplified Chinese labels.
    	if(Global.language == Global.ENG)
    		showEngDisp();
    	else if(Global.language == Global.CHN)
    		showChnDisp();
    	else showSchDisp();
    	
    	// The preview is painted from the saved color first, because setProgress may not call the
    	// listener when the progress already equals the saved alpha.
    	setColorPadColor(colorWidget);
    	setColorpadTextColor();
    	// The channels must be filled before setProgress, since the progress listener rebuilds the
    	// color from them through getColor.
    	colorAlpha = Color.alpha(colorWidget);
    	colorRed = Color.red(colorWidget);
    	colorGreen = Color.green(colorWidget);
    	colorBlue = Color.blue(colorWidget);
		seekBarAlpha.setProgress(colorAlpha);	// seekbar progress listener will setColorPadColor again
    	if(colorWidgetText == Global.WIDGET_TEXT_WHITE)
    	{
    		rbWhiteText.setChecked(true);
    		rbBlackText.setChecked(false);
    	}
    	else 
    	{
    		rbWhiteText.setChecked(false);
    		rbBlackText.setChecked(true);
    	}

    	return;
    }   
    
    @Override
	public void onBackPressed() 
	{
		// commit() in storePref writes synchronously, so the new values are already stored when
		// updateWidget is called.
		storePref();
        WidgetUtil.updateWidget(this);
		setResult(RESULT_OK);				
		finish(); 
		super.onBackPressed();
	}    
    
    /**
     * Takes the clicked View, the signature Android needs for an onClick handler named in a
     * layout.
     */
    public void selectColor(View target)
    {
    	// The dialog starts at the current color. onOk copies only red, green and blue, so the
    	// alpha set on the seek bar is kept; Cancel changes nothing.
    	AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, getColor(), false, new AmbilWarnaDialog.OnAmbilWarnaListener() 
    	{
    		@Override
    	    public void onOk( 
    	    		AmbilWarnaDialog dialog, 
    	    		int color)
    		{
		    	colorRed = Color.red(color); 
		    	colorGreen = Color.green(color); 
		    	colorBlue = Color.blue(color);
		    	
				setColorPadColor(getColor());
    		}
    		@Override
    		public void onCancel(AmbilWarnaDialog dialog)
    		{}
    	});
    	dialog.show();
    }  
    
    public void getPref()
    {
		SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
    	// When no value has been saved yet, the background falls back to
    	// Global.DEFAULT_COLOR_WIDGET and the text falls back to white.
    	colorWidget = myPrefs.getInt("colorwidget", Global.DEFAULT_COLOR_WIDGET);
    	colorWidgetText = myPrefs.getInt("colorwidgettext", Global.WIDGET_TEXT_WHITE);
    }
    
    /**
     * The three label handlers switch only the wording on this screen; Global.language is not
     * changed.
     */
    public void showEng(View target)
    {
    	showEngDisp();
    }
    
    public void showChn(View target)
    {
    	showChnDisp();
    }
    
    public void showSch(View target)
    {
    	showSchDisp();
    }
    
    private void showEngDisp()
    {
    	tvWidgetColorLabel.setText("Customize Widget Color");
    	tvRadGrpText.setText("Text");
    	rbWhiteText.setText("White");
    	rbBlackText.setText("Black");
		tvSeekBarAlpha.setText("Transparency");
    	tvSelectColor.setText("Color");
    }
    
    private void showChnDisp()
    {
    	tvWidgetColorLabel.setText("自訂部件顏色");
    	tvRadGrpText.setText("文字顏色");
    	rbWhiteText.setText("白色");
    	rbBlackText.setText("黑色");
		tvSeekBarAlpha.setText("透明");
    	tvSelectColor.setText("顏色");
    }
    
    private void showSchDisp()
    {
    	tvWidgetColorLabel.setText("自订部件颜色");
    	tvRadGrpText.setText("文字颜色");
    	rbWhiteText.setText("白色");
    	rbBlackText.setText("黑色");
		tvSeekBarAlpha.setText("透明");
		tvSelectColor.setText("颜色");
    }
    
    public void storePref()
    {
		SharedPreferences myPrefs = 
				getSharedPreferences("myPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = myPrefs.edit();
		// The saved color is the live preview color, not the value loaded at startup.
		colorWidget = getColor();
    	editor.putInt("colorwidget", colorWidget);
    	editor.putInt("colorwidgettext", colorWidgetText);
    	// Marks the custom color as the active widget color choice, alongside the two values it
    	// uses.
    	editor.putInt("widgetcolor", Global.WIDGET_CUST);	
    	editor.commit();
    }
}
