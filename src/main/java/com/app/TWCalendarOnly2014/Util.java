/*
 * Static date and time helpers for the app, plus a few small text, parsing and sound helpers.
 * Dates move between packed integers (YYYYMMDD, HHMM, YYYYMMDDHHMM), day-of-year numbers,
 * java.util.Calendar objects and display strings. Months are 1-12 in the packed integers but 0-11
 * inside Calendar and the Date constructor, so each conversion adds or subtracts 1. Display
 * methods read the shared Global.language on every call: ENG gives English, CHN gives Traditional
 * Chinese, and any other value gives Simplified Chinese. Some methods build on others: getToday
 * calls convDate, bEarlierThanTodayByDays uses getTodayYYYYMMDD and convYYYYMMDDToCalendar, and
 * the langConv methods take English month names from convMMM.
 */
package com.app.TWCalendarOnly2014;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util {
	
	/**
	 * Log tag; in this class only newVoiceFileName writes with it.
	 */
	final public static String TAG = "Util" ;
	
	/**
	 * Reads the current year and day of year, then passes them to convDate, so the text follows
	 * Global.language.
	 */
	public static String getToday() // return today formatted by convDate
	{
		Calendar ca1 = Calendar.getInstance();
		int year  = ca1.get(Calendar.YEAR);
		int doy   = ca1.get(Calendar.DAY_OF_YEAR);
		return(convDate(year, doy));
	}

	/**
	 * Packs today's local date into one int, e.g. 3 Jan 2015 gives 2015*10000 + 1*100 + 3 =
	 * 20150103. MONTH is 0-based, hence the +1. Numeric order of these ints matches date order,
	 * which bEarlierThanTodayByDays relies on.
	 */
	public static int getTodayYYYYMMDD() {
		Calendar ca1 = Calendar.getInstance();
		int year  = ca1.get(Calendar.YEAR);
		int month = ca1.get(Calendar.MONTH) + 1;
		int day   = ca1.get(Calendar.DAY_OF_MONTH);
		
		int YYYYMMDD = year * 10000 + month * 100 + day ;
		return(YYYYMMDD) ;
	}
	
	/**
	 * Packs the current 24-hour time, e.g. 13:05 gives 1305 and 00:07 gives 7.
	 */
	public static int getCurTimeHHMM() {
		Calendar ca1 = Calendar.getInstance();
		int hour   = ca1.get(Calendar.HOUR_OF_DAY);
		int minute = ca1.get(Calendar.MINUTE);
		
		return(hour*100 + minute);
	}
	
	/**
	 * Pattern without a locale, so the device default locale is used; hours run 00-23.
	 */
	public static String getCurTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		return(sdf.format(new Date())) ;
	}
	
	/**
	 * Returns 1-12 because Calendar MONTH is 0-based.
	 */
	public static int getMonth()
	{
		return(Calendar.getInstance().get(Calendar.MONTH) + 1) ;
	}

	public static int getYear()
	{
		return(Calendar.getInstance().get(Calendar.YEAR)) ;
	}

	public static int getHour()
	{
		return(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) ;
	}

	public static int getDayOfYear()
	{
		return(Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) ;
	}
	
	public static int getDayOfMonth()
	{
		return(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) ;
	}
	
	// Year and DAY_OF_YEAR in, YYYYMMDD out
	public static int convDayOfYearToYYYYMMDD(int inYear, int dayOfYear) {
		// Starts from the current instant, so time-of-day fields carry over. The default calendar
		// is lenient, so (2015, 32) gives 1 Feb, i.e. 20150201, and (2015, 366) rolls into the
		// next year as 20160101.
		Calendar ca1 = Calendar.getInstance();
		ca1.set(Calendar.YEAR, inYear);
		ca1.set(Calendar.DAY_OF_YEAR, dayOfYear);
		int year  = ca1.get(Calendar.YEAR);
		int month = ca1.get(Calendar.MONTH) + 1;
		int day   = ca1.get(Calendar.DAY_OF_MONTH);
		
		int YYYYMMDD = year * 10000 + month * 100 + day;
		return(YYYYMMDD) ;
	}
	
	// Calendar in, YYYYMMDD out
	public static int convCalendarToYYYYMMDD(Calendar ca1) {
		// Reads the fields in the calendar's own time zone; any time of day is ignored.
		int year  = ca1.get(Calendar.YEAR);
		int month = ca1.get(Calendar.MONTH) + 1;
		int day   = ca1.get(Calendar.DAY_OF_MONTH);
		
		int YYYYMMDD = year * 10000 + month * 100 + day;
		return(YYYYMMDD) ;
	}

	// YYYYMMDD in, return DOY
	public static int convYYYYMMDDToDayOfYear(int yyyymmdd) 
	{
		// Splits by division and remainder, e.g. 20150301 gives day 1, month 2 (March, 0-based)
		// and year 2015, so the result is 31 + 28 + 1 = 60.
		int day   = yyyymmdd % 100;
		int month = (yyyymmdd / 100 ) % 100 - 1 ;  // 0 is January
		int year  = yyyymmdd / 10000;
		
		Calendar ca1 = Calendar.getInstance();
		ca1.set(Calendar.YEAR,year);
		ca1.set(Calendar.MONTH,month);
		ca1.set(Calendar.DAY_OF_MONTH,day);
		int dayOfYear = ca1.get(Calendar.DAY_OF_YEAR) ;
		
		return(dayOfYear) ;
	}

	// YYYYMMDD in, return Calendar out
	public static Calendar convYYYYMMDDToCalendar(int yyyymmdd) 
	{
		int day   = yyyymmdd % 100;
		int month = ((yyyymmdd / 100 ) % 100 - 1) ;
		int year  = yyyymmdd / 10000;		
		
		Calendar ca1 = Calendar.getInstance(); 
		// Clearing first makes the result midnight with zero milliseconds, instead of carrying the
		// current time into later add or compare calls.
		ca1.clear();
        ca1.set(year, month, day);
		
		return(ca1) ;
	}

	// YYYYMMDD HHMM in, return Calendar out
	public static Calendar convYYYYMMDDHHMMToCalendar(int yyyymmdd, int hhmm) 
	{
		int day   = yyyymmdd % 100;
		int month = ((yyyymmdd / 100 ) % 100 - 1) ;
		int year  = yyyymmdd / 10000;		
		// hhmm is 24-hour, e.g. 930 gives hh 9 and mm 30.
		int hh    = hhmm / 100 ;
		int mm    = hhmm % 100 ;
		  
		Calendar ca1 = Calendar.getInstance(); 
		ca1.clear();
        // Seconds and milliseconds stay zero from the clear above.
        ca1.set(year, month, day, hh, mm);
		return(ca1) ;
	}
	
	// Calendar in, YYYYMMDD HHMM out
	public static long convCalendarToYYYYMMDDHHMM(Calendar ca) 
	{
		int year  = ca.get(Calendar.YEAR);
		int month = ca.get(Calendar.MONTH) + 1;
		int day   = ca.get(Calendar.DAY_OF_MONTH);
		int hh    = ca.get(Calendar.HOUR_OF_DAY);
		int mm    = ca.get(Calendar.MINUTE);
		
		// Twelve digits exceed the int range (about 2.1e9), so the L suffixes make the larger
		// products long before they are added. For example, 3 Jan 2015 09:05 gives 201501030905.
		long YYYYMMDDHHMM = year * 100000000L + month * 1000000L + day * 10000 + hh * 100 + mm ;
		return(YYYYMMDDHHMM) ;
	}

	/**
	 * Parameter order is year, day, month. The month is 1-12 and is made 0-based, e.g.
	 * convDayOfYear(2015, 1, 2) is 1 Feb, which gives 32.
	 */
	public static int convDayOfYear(int year, int day, int month) // DOY
	{
		Calendar ca1 = Calendar.getInstance();  
		ca1.set(year, month-1, day);
		int dayOfYear = ca1.get(Calendar.DAY_OF_YEAR) ;
		
		return(dayOfYear) ;
	}

	public static String convDate(int inYear, int dayOfYear) // return weekday and full date in the current language
	{
		// Year plus day of year selects the date. The same lenient roll-over as
		// convDayOfYearToYYYYMMDD applies.
		Calendar ca1 = Calendar.getInstance();
		ca1.set(Calendar.YEAR, inYear);
		ca1.set(Calendar.DAY_OF_YEAR, dayOfYear);
		
		DateFormat dateFormat = null ;
		// English output looks like "Sat, 3 Jan 2015". The Chinese pattern prints the weekday,
		// then year, month and day with 年, 月 and 日.
		if (Global.language == Global.ENG) {
			dateFormat = new SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH) ;
		} else {
			dateFormat = new SimpleDateFormat("EEE, yyyy年M月d日", Global.language == Global.CHN ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE) ;
			
		}
		int day = ca1.get(Calendar.DAY_OF_MONTH);
		int month = ca1.get(Calendar.MONTH);
		// The Date(int, int, int) constructor counts years from 1900 and months from 0, so 2015
		// becomes 115 and the 0-based Calendar month is passed unchanged. The Date is local
		// midnight.
		int year = ca1.get(Calendar.YEAR) - 1900;
		Date date = new Date(year, month, day);
		return(dateFormat.format(date)) ;
	}
	
	public static String convYMDtoDDMMM(int iYear, int iMonth, int iDay) {
		
		// iMonth is 1-12. Output has no year, e.g. "Sat, 3 Jan" in English.
		Calendar ca1 = Calendar.getInstance();
		ca1.set(Calendar.YEAR, iYear);
		ca1.set(Calendar.MONTH, iMonth-1);
		ca1.set(Calendar.DAY_OF_MONTH, iDay);
		
		DateFormat dateFormat = null;
		if (Global.language == Global.ENG) {
			dateFormat = new SimpleDateFormat("EEE, d MMM", Locale.ENGLISH);
		} else {
			dateFormat = new SimpleDateFormat("EEE, M月d日", Global.language == Global.CHN ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE);
		}
			
		int day = ca1.get(Calendar.DAY_OF_MONTH);
		int month = ca1.get(Calendar.MONTH);
		int year = ca1.get(Calendar.YEAR) - 1900;
		Date date = new Date(year, month, day);
		return(dateFormat.format(date)) ;
		
	}
	
	public static String convDayOfYearToDDMMM(int iYear, int dayOfYear) {
		
		// Same output as convYMDtoDDMMM, but the date is picked by day of year.
		Calendar ca1 = Calendar.getInstance();
		ca1.set(Calendar.YEAR, iYear);
		ca1.set(Calendar.DAY_OF_YEAR, dayOfYear);
		
		DateFormat dateFormat = null;
		if (Global.language == Global.ENG) {
			dateFormat = new SimpleDateFormat("EEE, d MMM", Locale.ENGLISH);
		} else {
			dateFormat = new SimpleDateFormat("EEE, M月d日", Global.language == Global.CHN ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE);
		}
			
		int day = ca1.get(Calendar.DAY_OF_MONTH);
		int month = ca1.get(Calendar.MONTH);
		int year = ca1.get(Calendar.YEAR) - 1900;
		Date date = new Date(year, month, day);
		return(dateFormat.format(date)) ;
		
	}
		
	public static String formatDateFromYYYYMMDD(int yyyymmdd) // YYYYMMDD
	{
		// No locale is given, so weekday and month names follow the device default locale, not
		// Global.language. The trailing space in the pattern appears in the output.
		DateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy ") ;
		int day   = yyyymmdd % 100 ;
		int month = (yyyymmdd / 100) % 100 - 1 ;
		int year  = yyyymmdd / 10000 - 1900;

		Date date = new Date(year, month, day) ;
		return(dateFormat.format(date)) ;
	}
	
	public static String convYYYYMMDDtoddMMMyyyy(int yyyymmdd) // YYYYMMDD
	{
		// e.g. 20150103 gives "03-Jan-2015" under an English default locale.
		DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy") ;
		int day   = yyyymmdd % 100 ;
		int month = (yyyymmdd / 100) % 100 - 1 ;
		int year  = yyyymmdd / 10000 - 1900;

		Date date = new Date(year, month, day) ;
		return(dateFormat.format(date)) ;
	}
	public static String convYYYYMMtoMMMyyyy(int yyyymm) // YYYYMM
	{
		DateFormat dateFormat = new SimpleDateFormat("MMM yyyy") ;
		// The day is fixed at 1, since only month and year are printed, e.g. 201503 gives "Mar
		// 2015".
		int day   = 1 ;
		int month = (yyyymm % 100) - 1 ;
		int year  = yyyymm / 100 - 1900;

		Date date = new Date(year, month, day) ;
		return(dateFormat.format(date)) ;
	}
	
	/**
	 * Turns a 24-hour HHMM int into 12-hour text with an am/pm suffix.
	 */
	public static String formatTime(int time) // HHMM ampm
	{
		int hh = time / 100 ;
		int mm = time % 100 ;
		
		String ampm = "" ;
		
		// Hours 12-23 are pm and drop by 12, so 1305 becomes hour 1 pm.
		if (hh > 11) {
			ampm = "pm" ;
			hh -= 12 ;
		} else {
			ampm = "am" ;
		}
		
		// Hour 0 shows as 12 for both midnight (0 gives 12:00am) and noon (1200 gives 12:00pm).
		if (hh == 0) {
			hh = 12 ;
		}
		
		// Prefixing zeros and keeping the last four digits pads to HHMM, e.g. 105 gives "0000105",
		// then "0105", then "01:05pm".
		String sTime = "0000" + String.valueOf(hh * 100 + mm) ;
		sTime = sTime.substring(sTime.length() - 4) ;
		return(sTime.substring(0, 2) + ":" + sTime.substring(2,4) + ampm) ;
		
	}

	public static Calendar getTomorrow() {
		Calendar calTomorrow = Calendar.getInstance();
        // add rolls the month and year over, e.g. 31 Dec becomes 1 Jan of the next year.
        calTomorrow.add(Calendar.DATE, 1);
        
        int year = calTomorrow.get(Calendar.YEAR);
        int month = calTomorrow.get(Calendar.MONTH) ;
        int day = calTomorrow.get(Calendar.DAY_OF_MONTH) ;

        Calendar cal = Calendar.getInstance();
		cal.clear();
        // Clear then set gives exactly 00:00:20 tomorrow with zero milliseconds.
        cal.set(year, month, day, 0, 0, 20) ;
        return(cal) ;
	}
	
	public static Calendar getTimeAfterInSecs(int secs) {
        // Current instant plus secs; a negative value moves into the past. WidgetUtil passes 5.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.SECOND, secs);
        
		return(cal) ;
	}
	
	public static boolean bEarlierThanTodayByDays(int yyyymmdd, int days) { // true if the date plus days is still before today, or no date given
		// Any yyyymmdd of zero or below counts as "no date" and keeps true.
		boolean out = true ;
		if (yyyymmdd > 0) {
			int today = getTodayYYYYMMDD() ;

			Calendar ca1 = convYYYYMMDDToCalendar(yyyymmdd) ;
			// e.g. 20150101 plus 3 days is 20150104. If today is 20150105 the result is true; if
			// today is 20150104 it is false, because equal to today does not count as earlier.
			ca1.add(Calendar.DATE, days) ;

			int year  =ca1.get(Calendar.YEAR);
			int month =ca1.get(Calendar.MONTH) + 1;
			int day   =ca1.get(Calendar.DAY_OF_MONTH);

			int YYYYMMDD = year * 10000 + month * 100 + day;
			if (YYYYMMDD >= today) {
				out = false ;
			}
		}
		return(out) ;
	}
	
	public static boolean osAbove21() { // Android OS Level 2.2 or above
		// True when the platform API level is 8 or higher.
		return(Build.VERSION.SDK_INT >= 8) ;
	}
	
	public static boolean bDefaultEng() { // Default English language depend default display language
		// getDisplayLanguage names the language in the default locale's own language, so an
		// English default gives "English" and matches.
		String lang = Locale.getDefault().getDisplayLanguage();
	    return(lang.toLowerCase().contains("english")) ;
	}
	
	public static String newVoiceFileName() { // "N20150101230430"
		Calendar ca1 = Calendar.getInstance();
		int year  = ca1.get(Calendar.YEAR);
		int month = ca1.get(Calendar.MONTH) + 1;
		int day   = ca1.get(Calendar.DAY_OF_MONTH);
		int hh    = ca1.get(Calendar.HOUR_OF_DAY);  // take HH as 00-23
		int mm    = ca1.get(Calendar.MINUTE);
		int ss    = ca1.get(Calendar.SECOND);
		
		int YYYYMMDD = year * 10000 + month * 100 + day;
		// Adding 1000000 forces six digits after a leading 1, and substring(1) drops that 1. For
		// example, 09:05:07 gives 1090507, then "090507", then "N20150101090507".
		int Phhmmss  = 1000000 + hh * 10000 + mm * 100 + ss ;
		String shhmmss = String.valueOf(Phhmmss) ;
		shhmmss = shhmmss.substring(1) ;
		
		String out = "N" + YYYYMMDD + shhmmss ;
		Log.v(TAG, "newVoiceFileName "+out) ;
		return(out) ;
	}
	
	public static String selLang(String sEng, String sChn, String sSch) {  // select language depend on language=0,1,others
		// sEng doubles as the result: ENG keeps it, CHN replaces it with sChn, any other value
		// replaces it with sSch.
		if (Global.language == Global.ENG) {
		} else if (Global.language == Global.CHN) {
			sEng = sChn ;
		} else {
			sEng = sSch ;
		}
		return(sEng) ;
	}	
	
	public static String OKbuttonText() {  // select language depend on language=0,1,others
		// Same three-way choice as selLang.
		return(Global.language==Global.ENG?"OK":Global.language==Global.CHN?"確定":"确定") ;
	}	
	
	public static String cancelButtonText() {  // select language depend on language=0,1,others
		return(Global.language==Global.ENG?"Cancel":Global.language==Global.CHN?"取消":"取消") ;
	}	
	
	public static int strToInt(String str) {  
		// Returns 0 for null, empty or unparsable text such as "12a", which callers cannot tell
		// apart from a real "0".
		int out = 0 ;
		if (str!=null && str.length()>0) {
			try {
				out = Integer.parseInt(str);
			} catch (Exception e) {
			}
		}
		return(out) ;
	}

	public static String encodeSpecChar(String in) {
		String out = in ;
		// replaceAll takes regular expressions; "\\n" matches a newline character, which is stored
		// as %0D. decodeSpecChar maps the three codes back.
		out = out.replaceAll("\\n", "%0D") ;
		out = out.replaceAll("&", "%26") ;
		out = out.replaceAll("'", "%27") ;
		return(out) ;
	}
	
	public static String decodeSpecChar(String in) {
		String out = in ;
		// e.g. "a%26b%0Dc" gives "a&b", a newline, then "c".
		out = out.replaceAll("%0D", "\n") ;
		out = out.replaceAll("%26", "&") ;
		out = out.replaceAll("%27", "'") ;
		return(out) ;
	}

	public static void playNotifySound(Context context) {
		try {
			// Any exception, including a missing default sound, is swallowed, so the caller never
			// sees a failure.
			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone r = RingtoneManager.getRingtone(context, notification);
			r.play();
		} catch (Exception e) {
		}
	}

	/**
	 * month must be 1-12, otherwise the array index throws. lang is the parameter, not
	 * Global.language; any value other than ENG gives the Chinese names.
	 */
	public static String convMMM(int month, int lang) { // 1-12

		String[] month_eng = {
			"Jan","Feb","Mar","Apr","May","Jun",
			"Jul","Aug","Sep","Oct","Nov","Dec"
		} ;
		String[] month_chn = {
			"一月","二月","三月","四月",
			"五月","六月","七月","八月",
			"九月","十月","十一月","十二月"
		} ;
		
		String mmm = "" ;
		if (lang == Global.ENG) {
			mmm = month_eng[month-1] ;
		} else {
			mmm = month_chn[month-1] ;
		}
		
		return(mmm) ;
	}
	
	public static String convMDtoWeekdayY(int iYear, int iMonth, int iDay) {  // return Weekday
		
		Calendar ca1 = Calendar.getInstance();
		ca1.set(Calendar.YEAR, iYear);
		ca1.set(Calendar.MONTH, iMonth - 1);
		ca1.set(Calendar.DAY_OF_MONTH, iDay);
		
		// DAY_OF_WEEK comes from the set date. Any language other than ENG gets the Chinese
		// weekday names.
		int day = ca1.get(Calendar.DAY_OF_WEEK) ;

		String date = "" ;
		if (Global.language == Global.ENG) {
			if     (day == Calendar.SUNDAY) {
				date = "Sun" ;
			} else if (day == Calendar.MONDAY) {
				date = "Mon" ;
			} else if (day == Calendar.TUESDAY) {
				date = "Tue" ;
			} else if (day == Calendar.WEDNESDAY) {
				date = "Wed" ;
			} else if (day == Calendar.THURSDAY) {
				date = "Thu" ;
			} else if (day == Calendar.FRIDAY) {
				date = "Fri" ;
			} else if (day == Calendar.SATURDAY) {
				date = "Sat" ;
			} 
					
		} else {
			if     (day == Calendar.SUNDAY) {
				date = "星期日" ;
			} else if (day == Calendar.MONDAY) {
				date = "星期一" ;
			} else if (day == Calendar.TUESDAY) {
				date = "星期二 " ;
			} else if (day == Calendar.WEDNESDAY) {
				date = "星期三 " ;
			} else if (day == Calendar.THURSDAY) {
				date = "星期四 " ;
			} else if (day == Calendar.FRIDAY) {
				date = "星期五" ;
			} else if (day == Calendar.SATURDAY) {
				date = "星期六" ;
			} 
		}
		
		return(date) ;
		}
	
	// Month 1 to 12 Day 1 to 31
	public static String convtoDDMMM(int iYear, int iMonth, int iDay) {
		
		String[] month_eng = {
				"Jan","Feb","Mar","Apr","May","Jun",
				"Jul","Aug","Sep","Oct","Nov","Dec"
			} ;
		String[] month_chn = {
				"1月","2月","3月","4月",
				"5月","6月","7月","8月",
				"9月","10月","11月","12月"
			} ;
		
		String[] day_chn = {
				"1日","2日","3日","4日",
				"5日","6日","7日","8日",
				"9日","10日","11日","12日",
				"13日","14日","15日","16日",
				"17日","18日","19日","20日",
				"21日","22日","23日","24日",
				"25日","26日","27日","28日",
				"29日","30日","31日"
			} ;
		
		// iMonth 1-12 and iDay 1-31 index the tables; iYear is not read. English puts the day
		// before the month with no space, e.g. (2015, 1, 3) gives "3Jan"; otherwise it gives
		// "1月3日".
		String mmmdd = "" ;
		if (Global.language == Global.ENG) {
			String mmm = month_eng[iMonth - 1];
			mmmdd = iDay + mmm ;
		} else {
			String mmm = month_chn[iMonth - 1] ;
			String dd = day_chn[iDay - 1] ;		
			mmmdd = mmm + dd ;
		}
			
		return(mmmdd) ;
	}
	
	public static String langConvYYYYMMDDtoDDMMMYYYY(int yyyymmdd) { // 20000103 to 3Jan2000 or 2000年1月3日
		
		// Built by string concatenation without Calendar, so the date is not checked. English goes
		// through convMMM, so the month must be 1-12.
		int day   = yyyymmdd % 100;
		int month = (yyyymmdd / 100 ) % 100 ; 
		int year  = yyyymmdd / 10000;	
		
		String out = "" ;
		if (Global.language == Global.ENG) {
			String MMM = convMMM(month, Global.ENG) ;
			out = day + MMM + year ;
		} else {
			out = year + "年" + month + "月" +  day + "日" ;		
		}
		
		return(out) ;
	}

	public static String langConvYYYYMMDDtoDDMMM(int yyyymmdd) { // 20000103 to 3Jan or 1月3日
		
		// The year is extracted but only the day and month are printed.
		int day   = yyyymmdd % 100;
		int month = (yyyymmdd / 100 ) % 100 ; 
		int year  = yyyymmdd / 10000;	
		
		String out = "" ;
		if (Global.language == Global.ENG) {
			String MMM = convMMM(month, Global.ENG) ;
			out = day + MMM  ;
		} else {
			out = month + "月" +  day + "日" ;		
		}
		
		return(out) ;
	}
	
	public static String langConvYYYYMMDDtoDDMMMYY(int yyyymmdd) { // 20150103 to 3Jan15 or 15年1月3日
		
		int day   = yyyymmdd % 100;
		int month = (yyyymmdd / 100 ) % 100 ; 
		// The two-digit year is not zero-padded, e.g. 20050103 gives "3Jan5" or "5年1月3日".
		int year  = (yyyymmdd / 10000) % 100;	
		
		String out = "" ;
		if (Global.language == Global.ENG) {
			String MMM = convMMM(month, Global.ENG) ;
			out = day + MMM + year ;
		} else {
			out = year + "年" + month + "月" +  day + "日" ;		
		}
		
		return(out) ;
	}
	
	public static String langConvMMMYYYY(int year, int month) {
		
		DateFormat dateFormat = null;
		if (Global.language == Global.ENG) {
			// English gives e.g. "Mar2015". The Chinese pattern uses the device default locale.
			dateFormat = new SimpleDateFormat("MMMyyyy", Locale.ENGLISH);
		} else {
			dateFormat = new SimpleDateFormat("yyyy年M月");
		}
			
		// year-1900 and month-1 match the Date constructor's base year and 0-based months.
		Date date = new Date(year-1900, month-1, 1);
		return(dateFormat.format(date)) ;
		
	}
	
	// get YYYYMMDD format dayFrom dayTo of This week, Sunday to Saturday
	public static int[] getThisWeek() {  
		int startDate ;
		int endDate ;
		Calendar ca1 = Calendar.getInstance(); 
		// Weeks are counted from Sunday whatever the locale. Setting DAY_OF_WEEK to SUNDAY then
		// moves to the Sunday of the current week, so the range runs from Sunday to the Saturday 6
		// days later.
		ca1.setFirstDayOfWeek(Calendar.SUNDAY);
		ca1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

		int year  = ca1.get(Calendar.YEAR);
		int month = ca1.get(Calendar.MONTH) + 1;
		int day   = ca1.get(Calendar.DAY_OF_MONTH);
		startDate = year * 10000 + month * 100 + day;

		// Adding 6 days can cross month and year, e.g. Sunday 20141228 gives end date 20150103.
		ca1.add(Calendar.DATE, 6) ;
		
		year  = ca1.get(Calendar.YEAR);
		month = ca1.get(Calendar.MONTH) + 1;
		day   = ca1.get(Calendar.DAY_OF_MONTH);
		endDate = year * 10000 + month * 100 + day;
		
		int[] out = {startDate, endDate} ;

		return(out) ;
	}

	// get YYYYMMDD format dayFrom dayTo of Next week, Sunday to Saturday
	public static int[] getNextWeek() {  
		int startDate ;
		int endDate ;
		Calendar ca1 = Calendar.getInstance(); 
		ca1.setFirstDayOfWeek(Calendar.SUNDAY);
		ca1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		// Moves from this week's Sunday to next week's Sunday.
		ca1.add(Calendar.DATE, 7) ;

		int year  = ca1.get(Calendar.YEAR);
		int month = ca1.get(Calendar.MONTH) + 1;
		int day   = ca1.get(Calendar.DAY_OF_MONTH);
		startDate = year * 10000 + month * 100 + day;

		ca1.add(Calendar.DATE, 6) ;
		
		year  = ca1.get(Calendar.YEAR);
		month = ca1.get(Calendar.MONTH) + 1;
		day   = ca1.get(Calendar.DAY_OF_MONTH);
		endDate = year * 10000 + month * 100 + day;
		
		int[] out = {startDate, endDate} ;

		return(out) ;
	}

	// get YYYYMMDD format dayFrom dayTo of Last week, Sunday to Saturday
	public static int[] getLastWeek() {  
		int startDate ;
		int endDate ;
		Calendar ca1 = Calendar.getInstance(); 
		ca1.setFirstDayOfWeek(Calendar.SUNDAY);
		ca1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		// Moves from this week's Sunday back to last week's Sunday.
		ca1.add(Calendar.DATE, -7) ;

		int year  = ca1.get(Calendar.YEAR);
		int month = ca1.get(Calendar.MONTH) + 1;
		int day   = ca1.get(Calendar.DAY_OF_MONTH);
		startDate = year * 10000 + month * 100 + day;

		ca1.add(Calendar.DATE, 6) ;
		
		year  = ca1.get(Calendar.YEAR);
		month = ca1.get(Calendar.MONTH) + 1;
		day   = ca1.get(Calendar.DAY_OF_MONTH);
		endDate = year * 10000 + month * 100 + day;
		
		int[] out = {startDate, endDate} ;

		return(out) ;
	}
}
