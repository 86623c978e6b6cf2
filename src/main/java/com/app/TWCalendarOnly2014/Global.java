/*
 * Holds the app's shared constants and a few mutable static fields that act as global state across
 * classes. The GIF ad codes select what GifDialog.show promotes. The link field carries the chosen
 * store address from that dialog to its touch and button handlers.
 */
package com.app.TWCalendarOnly2014;

import java.util.Vector;

public class Global {
	public static final int MSG_DELETE_RECORD = 1;
	public static final int MSG_ADDIALOG_DONE = 0x66;
	
	public static final String TW = "TW";	
	public static final String SG = "SG";
	public static final String SK = "SK";	
	public static final String JP = "JP";
	public static final String US = "US";
	public static final String HK = "HK";
	public static final String CA = "CA";
	public static final String UK = "UK";
	public static final String AU = "AU";
	public static final String CN = "CN";
	public static final String OTHERS = "OTHERS";
	public static final String COUNTRY = "country";
	
	public static final String LANGUAGE = "language";
	public static final int ENG = 0;
	public static final int CHN = 1;
	public static final int SCH = 2;
	public static final String ENGLISH = "english";
	
	public static final String SHOWLUNAR = "showlunar";
	
	public static final String CLICK_NEXT = "HKCALENDARWIDGET_NEXT"; 
	public static final String CLICK_PREV = "HKCALENDARWIDGET_PREV"; 
	
	/**
	 * These colors are ARGB ints whose leading 0xFF alpha byte makes them fully opaque.
	 */
	public static final int COLOR_RED = 0xFFDD3949;
	public static final int COLOR_BLUE = 0xFF5F6AFE;
	public static final int COLOR_GREEN = 0xFF00CC00;
	public static final boolean ASC = true;
	public static final	boolean DESC = false;
	
	public static final String IMAGE_PATH = "/TWCalendarOnly2014";
	
	//widget
	public static final String COLORWIDGETTEXT = "colorwidgettext";
	public static final String COLORWIDGET = "colorwidget";
	public static final String WIDGETMONTH = "widgetmonth";
	public static final String WIDGETACTION = "widgetaction";
	public static final int WIDGETACTION_UPDATE = 0;
	public static final int WIDGETACTION_SCROLL = 1;
	public static final String WIDGETCOLOR = "widgetcolor";
	public static final int WIDGET_BLACK = 0;
	public static final int WIDGET_WHITE = 1;
	public static final int WIDGET_CUST = 2;
	/**
	 * Uses the same ARGB layout, but the 0x80 alpha byte makes this gray roughly half transparent.
	 */
	public static final int DEFAULT_COLOR_WIDGET = 0x80808080;
	public static final int WIDGET_TEXT_BLACK = 0;
	public static final int WIDGET_TEXT_WHITE = 1;
	
	public static final int AD_1 = 1;
	public static final int AD_2 = 3;
	public static final int AD_3 = 9;
	public static final int AD_4 = 9;
	public static final int AD_5 = 9;
	/**
	 * Index 0 holds 1, index 1 holds 3, and indexes 2 to 4 all hold 9, because AD_3 to AD_5 share
	 * that value.
	 */
	public static final int[] AD = { AD_1, AD_2, AD_3, AD_4, AD_5 };

	//gif ad
	public static final int GIF_AD_HB = 201; //happy birthday
	public static final int GIF_AD_CONFETTI = 208; //confetti
	public static final int GIF_AD_AR = 206; //photo sticker
	public static final int GIF_AD_FPF = 207;
	public static final int GIF_AD_CHRISTMASVIDEO = 209; //christmas video
	
	public static final int GIF_AD_GM = 202; //good morning
	public static final int GIF_AD_GN = 203; //good night
	public static final int GIF_AD_HB2 = 204; //happy birthday2
	public static final int GIF_AD_HBVIDEO = 205; //hbvideo
	/**
	 * Lists seven of the nine GIF ad codes, exactly the seven that GifDialog.show has branches
	 * for; GIF_AD_FPF and GIF_AD_CHRISTMASVIDEO are left out.
	 */
	public static final int[] GIF_AD = { GIF_AD_HB, GIF_AD_CONFETTI, GIF_AD_AR, GIF_AD_GM, GIF_AD_GN, GIF_AD_HB2, GIF_AD_HBVIDEO };
	
	//special ad
	public static final int AD_101 = 101;
	public static final int AD_102 = 102;
	public static final int AD_103 = 103;
	public static final int AD_104 = 104;
	public static final int AD_105 = 105;
	/**
	 * Holds four entries; AD_105 is declared above but is not part of this array.
	 */
	public static final int[] AD_1xx = { AD_101, AD_102, AD_103, AD_104 };

	public static final String HALLOWEEN = "twcalendaronly2014_new_2"; 
	
	//global var
	public static String link = "";
	/**
	 * Vector synchronizes each of its methods individually, but a sequence of calls on it is not
	 * atomic.
	 */
	public static Vector<AdDialogData> vAdDialogData = new Vector<AdDialogData>();
	public static int widgetColor = 0;
	/**
	 * Starts as HK, with English as the language, lunar display on and an ad click count of zero.
	 */
	public static String country = HK;
	public static int language = ENG;
	public static boolean bShowLunar = true;
	public static int adClickCount = 0;
}
