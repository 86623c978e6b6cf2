/*
 * Keeps a per-year table of Taiwanese holiday and festival labels with a display colour, keyed by
 * day-of-year, and separately lists which days of a requested month carry a label. init(year)
 * clears the two shared static maps and refills them from a year-specific method; get and getColor
 * then read from those maps. initHolidayVector instead fills a Vector that the caller supplies,
 * using a fixed switch for each year. Both paths load data only when Global.country equals "TW",
 * and any year outside 2015 to 2019 falls through to the 2020 data. The map path and the month
 * path never touch each other's state, so a caller needs init for labels and initHolidayVector for
 * month days.
 */
package com.app.TWCalendarOnly2014;

import java.util.HashMap;
import java.util.Vector;

/**
 * Has only static members, so every caller shares the one year that init last loaded.
 */
public class HolidayList {

	/**
	 * Label for each day-of-year in the loaded year, counted from 1 for the first day of month 1.
	 * For example, 35 is the 31 days of month 1 plus 4, which is the 4th of month 2. The whole map
	 * is replaced by each init call and read by get.
	 */
	public static HashMap<Integer, String> vHolidayList = new HashMap<Integer, String>();
	/**
	 * Colour constant from Global for each key of vHolidayList. Each put into the label map in the
	 * init methods is followed by a put here under the same key, so after init both maps hold the
	 * same key set.
	 */
	public static HashMap<Integer, Integer> vHolidayColor = new HashMap<Integer, Integer>();

	/**
	 * Holds no state, and creating an instance loads no year; the class is used only through its
	 * static methods.
	 */
	public HolidayList() {

	}

	/**
	 * Replaces the contents of both maps with the data for year y. Years 2015 to 2019 each have
	 * their own table, and every other value, such as 2014 or 2021, loads the 2020 table. It must
	 * run before get or getColor. It must also run again when the year or Global.country changes,
	 * because the country is read only inside the year methods.
	 */
	public static void init(int y) {

		// Years are matched by exact int value, with no range or calendar check on y.
		if (y == 2015) {
			init2015();
		} else if (y == 2016) {
			init2016();
		} else if (y == 2017) {
			init2017();
		} else if (y == 2018) {
			init2018();
		} else if (y == 2019) {
			init2019();
		} else {
			// Catch-all branch: any y not matched above lands here, so an out-of-range year shows
			// the 2020 days rather than an empty map.
			init2020();
		}

	}

	/**
	 * Returns the label stored by the last init call for day-of-year DOY. It returns null when
	 * that day has no entry, when the country was not TW, or when init has not run yet and the map
	 * is still empty.
	 */
	public static String get(int DOY) {
		return vHolidayList.get(DOY);
	}

	/**
	 * Returns the colour for day-of-year DOY from the last init. The map stores Integer and the
	 * method returns int, so a day without an entry unboxes null and throws NullPointerException.
	 * Precondition: get(DOY) is non-null for the same DOY.
	 */
	public static int getColor(int DOY) {
		return vHolidayColor.get(DOY);
	}

	// Fills vHoliday with the holiday days of the given month and year
	public static void initHolidayVector(int mYear, int mMonth, Vector<Integer> vHoliday) {
		// Picks the year's month table the same way init picks a year, so years outside 2015 to
		// 2019 use the 2020 table. It writes into the caller's Vector rather than shared state, so
		// different callers can hold different months at the same time.
		if (mYear == 2015) {
			initHolidayVector2015(mMonth, vHoliday);
		} else if (mYear == 2016) {
			initHolidayVector2016(mMonth, vHoliday);
		} else if (mYear == 2017) {
			initHolidayVector2017(mMonth, vHoliday);
		} else if (mYear == 2018) {
			initHolidayVector2018(mMonth, vHoliday);
		} else if (mYear == 2019) {
			initHolidayVector2019(mMonth, vHoliday);
		} else {
			// Fallback for every other year. It matches the fallback in init, so init(y) and
			// initHolidayVector(y, ...) with the same unmatched y both use the 2020 data.
			initHolidayVector2020(mMonth, vHoliday);
		}
	}

	/**
	 * 2015 labels, keyed by day-of-year in a 365-day year; for example, 359 is the 334 days before
	 * month 12 plus 25. Both maps are emptied first, so nothing from a previously loaded year
	 * remains.
	 */
	private static void init2015() {

		// Clearing happens before the country test, so a non-TW country ends with two empty maps
		// and get returns null for every day.
		vHolidayList.clear();
		vHolidayColor.clear();

		// Only TW data exists; for any other Global.country value nothing is added after the
		// clear.
		if (Global.country.equals("TW")) {
			// Each entry passes three label variants (English, traditional Chinese and simplified
			// Chinese text) to Util.selLang and stores what it returns. The colour put that
			// follows uses the same key, so the two maps stay aligned.
			vHolidayList.put(1, Util.selLang("Founding Day of the Republic of China", "中華民國開國紀念日", "中华民国开国纪念日"));
			vHolidayColor.put(1, Global.COLOR_RED);
			vHolidayList.put(35, Util.selLang("Farmer's Day", "農民節", "农民节"));
			vHolidayColor.put(35, Global.COLOR_GREEN);
			// Keys 49 to 54 form a consecutive red run covering month 2 days 18 to 23 (31 + 18 =
			// 49). initHolidayVector2015TW lists the same six days for month 2.
			vHolidayList.put(49, Util.selLang("Chinese New Year's Eve", "農曆除夕", "农历除夕"));
			vHolidayColor.put(49, Global.COLOR_RED);
			vHolidayList.put(50, Util.selLang("Chinese New Year's Day", "農曆年初一", "农历年初一"));
			vHolidayColor.put(50, Global.COLOR_RED);
			vHolidayList.put(51, Util.selLang("Chinese New Year's Day 2", "農曆年初二", "农历年初二"));
			vHolidayColor.put(51, Global.COLOR_RED);
			vHolidayList.put(52, Util.selLang("Chinese New Year's Day 3", "農曆年初三", "农历年初三"));
			vHolidayColor.put(52, Global.COLOR_RED);
			vHolidayList.put(53, Util.selLang("Chinese New Year's Day 4", "農曆年初四 ", "农历年初四"));
			vHolidayColor.put(53, Global.COLOR_RED);
			vHolidayList.put(54, Util.selLang("Chinese New Year's Day 5", "農曆年初五 ", "农历年初五"));
			vHolidayColor.put(54, Global.COLOR_RED);
			// The observed day comes right before the day itself: 58 is month 2 day 27 and 59 is
			// day 28, and both are red.
			vHolidayList.put(58, Util.selLang("228 Memorial Day (observed)", "和平紀念日(補假)", "和平纪念日（补假）"));
			vHolidayColor.put(58, Global.COLOR_RED);
			vHolidayList.put(59, Util.selLang("228 Memorial Day", "和平紀念日", "和平纪念日"));
			vHolidayColor.put(59, Global.COLOR_RED);
			vHolidayList.put(64, Util.selLang("Lantern Festival/Tourism Day", "元宵節/觀光節", "元宵节/观光节"));
			vHolidayColor.put(64, Global.COLOR_GREEN);
			vHolidayList.put(67, Util.selLang("Women's Day", "婦女節", "妇女节"));
			vHolidayColor.put(67, Global.COLOR_GREEN);
			vHolidayList.put(71, Util.selLang("Arbor Day", "植樹節", "植树节"));
			vHolidayColor.put(71, Global.COLOR_GREEN);
			vHolidayList.put(80, Util.selLang("Earth God's Birthday", "土地公誕辰", "土地公诞辰"));
			vHolidayColor.put(80, Global.COLOR_GREEN);
			vHolidayList.put(88, Util.selLang("Youth Day", "青年節", "青年节"));
			vHolidayColor.put(88, Global.COLOR_GREEN);
			vHolidayList.put(93, Util.selLang("Children's Day (observed)", "兒童節(補假)", "儿童节（补假）"));
			vHolidayColor.put(93, Global.COLOR_RED);
			vHolidayList.put(94, Util.selLang("Children's Day", "兒童節", "儿童节"));
			vHolidayColor.put(94, Global.COLOR_RED);
			// When two occasions share a day they are joined with a slash into one label, because
			// a HashMap key holds one value. A second put for 95 would replace this entry.
			vHolidayList.put(95, Util.selLang("Tomb Sweeping Day/Easter Sunday", "民族掃墓節 /復活節", "民族扫墓节/复活节"));
			vHolidayColor.put(95, Global.COLOR_RED);
			vHolidayList.put(96, Util.selLang("Tomb Sweeping Day (observed)", "民族掃墓節(補假)", "民族扫墓节（补假）"));
			vHolidayColor.put(96, Global.COLOR_RED);
			vHolidayList.put(97, Util.selLang("Kuan Yin's Birthday", "觀音誕", "观音诞"));
			vHolidayColor.put(97, Global.COLOR_GREEN);
			vHolidayList.put(121, Util.selLang("Labor Day", "勞動節", "劳动节"));
			vHolidayColor.put(121, Global.COLOR_GREEN);
			vHolidayList.put(123, Util.selLang("God of Medicine's Birthday", "保生大帝誕辰", "保生大帝诞辰"));
			vHolidayColor.put(123, Global.COLOR_GREEN);
			vHolidayList.put(124, Util.selLang("Literary Day", "文藝節", "文艺节"));
			vHolidayColor.put(124, Global.COLOR_GREEN);
			vHolidayList.put(130, Util.selLang("Mother's Day", "母親節", "母亲节"));
			vHolidayColor.put(130, Global.COLOR_GREEN);
			vHolidayList.put(131, Util.selLang("Matsu's Birthday", "媽祖誕辰", "妈祖诞辰"));
			vHolidayColor.put(131, Global.COLOR_GREEN);
			vHolidayList.put(145, Util.selLang("Buddha's Birthday", "佛誕", "佛诞"));
			vHolidayColor.put(145, Global.COLOR_GREEN);
			vHolidayList.put(154, Util.selLang("Opium Suppression Movement Day", "禁煙節", "禁烟节"));
			vHolidayColor.put(154, Global.COLOR_GREEN);
			vHolidayList.put(170, Util.selLang("Dragon Boat Festival (observed)", "端午節(補假)", "端午节（补假）"));
			vHolidayColor.put(170, Global.COLOR_RED);
			vHolidayList.put(171, Util.selLang("Dragon Boat Festival", "端午節", "端午节"));
			vHolidayColor.put(171, Global.COLOR_RED);
			vHolidayList.put(172, Util.selLang("Father's Day", "父親節", "父亲节"));
			vHolidayColor.put(172, Global.COLOR_GREEN);
			vHolidayList.put(179, Util.selLang("Kuan Kung's Birthday/Chen Huang's Birthday", "關公誕辰/城隍生日", "关公诞辰/城隍生日"));
			vHolidayColor.put(179, Global.COLOR_GREEN);
			vHolidayList.put(220, Util.selLang("Father's Day", "父親節", "父亲节"));
			vHolidayColor.put(220, Global.COLOR_GREEN);
			vHolidayList.put(232, Util.selLang("Chi Hsi Festival", "七夕", "七夕"));
			vHolidayColor.put(232, Global.COLOR_GREEN);
			vHolidayList.put(240, Util.selLang("Ghost Festival", "中元節", "中元节"));
			vHolidayColor.put(240, Global.COLOR_GREEN);
			vHolidayList.put(246, Util.selLang("Armed Forces Day", "軍人節", "军人节"));
			vHolidayColor.put(246, Global.COLOR_GREEN);
			// 270 is month 9 day 27 (243 + 27). The next key, 271, carries the observed day and
			// another occasion in one slash-joined label, and both keys are red.
			vHolidayList.put(270, Util.selLang("Mid-Autumn Festival", "中秋節", "中秋节"));
			vHolidayColor.put(270, Global.COLOR_RED);
			vHolidayList.put(271, Util.selLang("Mid-Autumn Festival (observed)/Teachers' Day", "中秋節(補假)/教師節", "中秋节（补假）/教师节"));
			vHolidayColor.put(271, Global.COLOR_RED);
			vHolidayList.put(282, Util.selLang("National Day (observed)", "國慶(補假) ", "国庆（补假）"));
			vHolidayColor.put(282, Global.COLOR_RED);
			vHolidayList.put(283, Util.selLang("National Day", "國慶/雙十節 ", "国庆/双十节"));
			vHolidayColor.put(283, Global.COLOR_RED);
			vHolidayList.put(294, Util.selLang("Double Ninth Day/Overseas Chinese Day", "重陽節/華僑節", "重阳节/华侨节"));
			vHolidayColor.put(294, Global.COLOR_GREEN);
			vHolidayList.put(298, Util.selLang("Taiwan's Retrocession Day", "台灣光復節 ", "台湾光复节"));
			vHolidayColor.put(298, Global.COLOR_GREEN);
			vHolidayList.put(316, Util.selLang("Sun Yat-sen's Birthday", "國父誕辰紀念日", "国父诞辰纪念日"));
			vHolidayColor.put(316, Global.COLOR_GREEN);
			vHolidayList.put(330, Util.selLang("Saisiat Festival", "賽夏節", "赛夏节"));
			vHolidayColor.put(330, Global.COLOR_GREEN);
			vHolidayList.put(356, Util.selLang("December Solstice", "冬至", "冬至"));
			vHolidayColor.put(356, Global.COLOR_GREEN);
			vHolidayList.put(359, Util.selLang("Christmas Day/Constitution Day", "聖誕節/行憲紀念日", "圣诞节/行宪纪念日"));
			vHolidayColor.put(359, Global.COLOR_GREEN);

		}

	}

	/**
	 * 2016 labels. The year has 366 days, so keys after month 2 are one higher than the same
	 * calendar day in 2015. For example, 360 here is month 12 day 25, where 2015 used 359.
	 */
	private static void init2016() {

		vHolidayList.clear();
		vHolidayColor.clear();

		if (Global.country.equals("TW")) {
			vHolidayList.put(1, Util.selLang("Founding Day of the Republic of China", "中華民國開國紀念日", "中华民国开国纪念日"));
			vHolidayColor.put(1, Global.COLOR_RED);
			vHolidayList.put(35, Util.selLang("Farmer's Day", "農民節   ", "农民节"));
			vHolidayColor.put(35, Global.COLOR_GREEN);
			vHolidayList.put(38, Util.selLang("Chinese New Year's Eve", "農曆除夕", "农历除夕"));
			vHolidayColor.put(38, Global.COLOR_RED);
			vHolidayList.put(39, Util.selLang("Chinese New Year's Day 1", "農曆年初一", "农历年初一"));
			vHolidayColor.put(39, Global.COLOR_RED);
			vHolidayList.put(40, Util.selLang("Chinese New Year's Day 2", "農曆年初二", "农历年初二"));
			vHolidayColor.put(40, Global.COLOR_RED);
			vHolidayList.put(41, Util.selLang("Chinese New Year's Day 3", "農曆年初三", "农历年初三"));
			vHolidayColor.put(41, Global.COLOR_RED);
			vHolidayList.put(42, Util.selLang("Chinese New Year's Day 4", "農曆年初四 ", "农历年初四"));
			vHolidayColor.put(42, Global.COLOR_RED);
			vHolidayList.put(53, Util.selLang("Lantern Festival/Tourism Day", "元宵節/觀光節", "元宵节/观光节"));
			vHolidayColor.put(53, Global.COLOR_GREEN);
			// 59 and 60 are month 2 days 28 and 29. Day 29 exists only in this leap year, and
			// initHolidayVector2016TW lists both 28 and 29 for month 2.
			vHolidayList.put(59, Util.selLang("228 Memorial Day", "和平紀念日", "和平纪念日"));
			vHolidayColor.put(59, Global.COLOR_RED);
			vHolidayList.put(60, Util.selLang("228 Memorial Day (observed)", "和平紀念日(補假)", "和平纪念日（补假）"));
			vHolidayColor.put(60, Global.COLOR_RED);
			vHolidayList.put(68, Util.selLang("Women's Day", "婦女節", "妇女节"));
			vHolidayColor.put(68, Global.COLOR_GREEN);
			vHolidayList.put(70, Util.selLang("Earth God's Birthday", "土地公誕辰", "土地公诞辰"));
			vHolidayColor.put(70, Global.COLOR_GREEN);
			vHolidayList.put(72, Util.selLang("Arbor Day", "植樹節", "植树节"));
			vHolidayColor.put(72, Global.COLOR_GREEN);
			// 87 is month 3 day 27 (31 + 29 + 27) in this leap year, which matches the 27 in the
			// month-3 list.
			vHolidayList.put(87, Util.selLang("Easter Sunday/Kuan Yin's Birthday", "復活節/觀音誕", "复活节/观音诞"));
			vHolidayColor.put(87, Global.COLOR_GREEN);
			vHolidayList.put(89, Util.selLang("Youth Day", "青年節", "青年节"));
			vHolidayColor.put(89, Global.COLOR_GREEN);
			vHolidayList.put(95, Util.selLang("Children's Day/Tomb Sweeping Day", "兒童節/民族掃墓節 ", "儿童节/民族扫墓节"));
			vHolidayColor.put(95, Global.COLOR_RED);
			vHolidayList.put(96, Util.selLang("Children's Day (observed)", "兒童節(補假)", "儿童节（补假）"));
			vHolidayColor.put(96, Global.COLOR_RED);
			vHolidayList.put(112, Util.selLang("God of Medicine's Birthday", "保生大帝誕辰", "保生大帝诞辰"));
			vHolidayColor.put(112, Global.COLOR_GREEN);
			vHolidayList.put(120, Util.selLang("Matsu's Birthday", "媽祖誕辰", "妈祖诞辰"));
			vHolidayColor.put(120, Global.COLOR_GREEN);
			vHolidayList.put(122, Util.selLang("Labor Day", "勞動節", "劳动节"));
			vHolidayColor.put(122, Global.COLOR_RED);
			vHolidayList.put(125, Util.selLang("Literary Day", "文藝節", "文艺节"));
			vHolidayColor.put(125, Global.COLOR_GREEN);
			vHolidayList.put(129, Util.selLang("Mother's Day", "母親節", "母亲节"));
			vHolidayColor.put(129, Global.COLOR_GREEN);
			vHolidayList.put(135, Util.selLang("Buddha's Birthday", "佛誕", "佛诞"));
			vHolidayColor.put(135, Global.COLOR_GREEN);
			vHolidayList.put(155, Util.selLang("Opium Suppression Movement Day", "禁煙節", "禁烟节"));
			vHolidayColor.put(155, Global.COLOR_GREEN);
			vHolidayList.put(161, Util.selLang("Dragon Boat Festival", "端午節", "端午节"));
			vHolidayColor.put(161, Global.COLOR_RED);
			vHolidayList.put(169, Util.selLang("Kuan Kung's Birthday/Chen Huang's Birthday", "關公誕辰/城隍生日", "关公诞辰/城隍生日"));
			vHolidayColor.put(169, Global.COLOR_GREEN);
			vHolidayList.put(171, Util.selLang("Father's Day", "父親節", "父亲节"));
			vHolidayColor.put(171, Global.COLOR_GREEN);
			vHolidayList.put(221, Util.selLang("Father's Day", "父親節", "父亲节"));
			vHolidayColor.put(221, Global.COLOR_GREEN);
			vHolidayList.put(222, Util.selLang("Chi Hsi Festival", "七夕節", "七夕节"));
			vHolidayColor.put(222, Global.COLOR_GREEN);

			vHolidayList.put(230, Util.selLang("Ghost Festival", "中元節", "中元节"));
			vHolidayColor.put(230, Global.COLOR_GREEN);
			vHolidayList.put(247, Util.selLang("Armed Forces Day", "軍人節", "军人节"));
			vHolidayColor.put(247, Global.COLOR_GREEN);
			// 259 is month 9 day 15: 244 days precede month 9 in a leap year, plus 15. It matches
			// the 15 in the 2016 month-9 list.
			vHolidayList.put(259, Util.selLang("Mid-Autumn Festival Holiday", "中秋節", "中秋节"));
			vHolidayColor.put(259, Global.COLOR_RED);
			vHolidayList.put(272, Util.selLang("Teachers' Day", "教師節", "教师节"));
			vHolidayColor.put(272, Global.COLOR_GREEN);
			vHolidayList.put(283, Util.selLang("Double Ninth Day", "重陽節", "重阳节"));
			vHolidayColor.put(283, Global.COLOR_GREEN);
			vHolidayList.put(284, Util.selLang("National Day", "國慶/雙十節", "国庆/双十节"));
			vHolidayColor.put(284, Global.COLOR_RED);
			vHolidayList.put(295, Util.selLang("Overseas Chinese Day", "華僑節 ", "华侨节"));
			vHolidayColor.put(295, Global.COLOR_GREEN);
			vHolidayList.put(299, Util.selLang("Taiwan's Retrocession Day", "台灣光復節 ", "台湾光复节"));
			vHolidayColor.put(299, Global.COLOR_GREEN);
			vHolidayList.put(317, Util.selLang("Sun Yat-sen's Birthday", "國父誕辰紀念日 ", "国父诞辰纪念日"));
			vHolidayColor.put(317, Global.COLOR_GREEN);
			vHolidayList.put(319, Util.selLang("Saisiat Festival", "賽夏節  ", "赛夏节"));
			vHolidayColor.put(319, Global.COLOR_GREEN);
			vHolidayList.put(356, Util.selLang("December Solstice", "冬至  ", "冬至"));
			vHolidayColor.put(356, Global.COLOR_GREEN);

			vHolidayList.put(360, Util.selLang("Christmas Day/Constitution Day", "聖誕節/行憲紀念日 ", "圣诞节/行宪纪念日"));
			vHolidayColor.put(360, Global.COLOR_GREEN);

		}

	}

	/**
	 * 2017 labels in a 365-day year. Here the new-year run falls at keys 27 to 32, spanning month
	 * 1 days 27 to 31 and month 2 day 1.
	 */
	private static void init2017() {

		vHolidayList.clear();
		vHolidayColor.clear();

		if (Global.country.equals("TW")) {
			vHolidayList.put(1, Util.selLang("Founding Day of the Republic of China", "中華民國開國紀念日", "中华民国开国纪念日"));
			vHolidayColor.put(1, Global.COLOR_RED);
			// Key 2 is a separate observed entry for key 1, so initHolidayVector2017TW lists both
			// 1 and 2 for month 1.
			vHolidayList.put(2, Util.selLang("Founding Day of the Republic of China", "中華民國開國紀念日(補假)", "中华民国开国纪念日（补假）"));
			vHolidayColor.put(2, Global.COLOR_RED);
			vHolidayList.put(27, Util.selLang("Chinese New Year's Eve", "農曆除夕", "农历除夕"));
			vHolidayColor.put(27, Global.COLOR_RED);
			vHolidayList.put(28, Util.selLang("Chinese New Year's Day", "農曆年初一", "农历年初一"));
			vHolidayColor.put(28, Global.COLOR_RED);
			vHolidayList.put(29, Util.selLang("Chinese New Year's Day 2", "農曆年初二", "农历年初二"));
			vHolidayColor.put(29, Global.COLOR_RED);
			vHolidayList.put(30, Util.selLang("Chinese New Year's Day 3", "農曆年初三", "农历年初三"));
			vHolidayColor.put(30, Global.COLOR_RED);
			vHolidayList.put(31, Util.selLang("Chinese New Year's Day 4", "農曆年初四 ", "农历年初四"));
			vHolidayColor.put(31, Global.COLOR_RED);
			// Key 32 crosses into the next month: 32 - 31 = day 1 of month 2, which is why the
			// 2017 month-2 list starts with 1.
			vHolidayList.put(32, Util.selLang("Chinese New Year's Day 5", "農曆年初五 ", "农历年初五"));
			vHolidayColor.put(32, Global.COLOR_RED);
			vHolidayList.put(35, Util.selLang("Farmer's Day", "農民節   ", "农民节"));
			vHolidayColor.put(35, Global.COLOR_GREEN);
			vHolidayList.put(42, Util.selLang("Lantern Festival/Tourism Day", "元宵節/觀光節", "元宵节/观光节"));
			vHolidayColor.put(42, Global.COLOR_GREEN);
			vHolidayList.put(58, Util.selLang("Earth God's Birthday", "土地公誕辰", "土地公诞辰"));
			vHolidayColor.put(58, Global.COLOR_GREEN);
			vHolidayList.put(59, Util.selLang("228 Memorial Day", "和平紀念日", "和平纪念日"));
			vHolidayColor.put(59, Global.COLOR_RED);
			vHolidayList.put(67, Util.selLang("Women's Day", "婦女節", "妇女节"));
			vHolidayColor.put(67, Global.COLOR_GREEN);
			vHolidayList.put(71, Util.selLang("Arbor Day", "植樹節", "植树节"));
			vHolidayColor.put(71, Global.COLOR_GREEN);
			vHolidayList.put(75, Util.selLang("Kuan Yin's Birthday", "觀音誕", "观音诞"));
			vHolidayColor.put(75, Global.COLOR_GREEN);
			vHolidayList.put(88, Util.selLang("Youth Day", "青年節", "青年节"));
			vHolidayColor.put(88, Global.COLOR_GREEN);
			vHolidayList.put(93, Util.selLang("Children's Day (observed)", "兒童節(補假)", "儿童节（补假）"));
			vHolidayColor.put(93, Global.COLOR_RED);
			vHolidayList.put(94, Util.selLang("Children's Day/Tomb Sweeping Day", "兒童節/民族掃墓節 ", "儿童节/民族扫墓节"));
			vHolidayColor.put(94, Global.COLOR_RED);
			vHolidayList.put(101, Util.selLang("God of Medicine's Birthday", "保生大帝誕辰", "保生大帝诞辰"));
			vHolidayColor.put(101, Global.COLOR_GREEN);
			vHolidayList.put(106, Util.selLang("Easter Sunday", "復活節", "复活节"));
			vHolidayColor.put(106, Global.COLOR_GREEN);
			vHolidayList.put(109, Util.selLang("Matsu's Birthday", "媽祖誕辰", "妈祖诞辰"));
			vHolidayColor.put(109, Global.COLOR_GREEN);
			vHolidayList.put(121, Util.selLang("Labor Day", "勞動節", "劳动节"));
			vHolidayColor.put(121, Global.COLOR_GREEN);
			vHolidayList.put(123, Util.selLang("Buddha's Birthday", "佛誕", "佛诞"));
			vHolidayColor.put(123, Global.COLOR_GREEN);
			vHolidayList.put(124, Util.selLang("Literary Day", "文藝節", "文艺节"));
			vHolidayColor.put(124, Global.COLOR_GREEN);
			vHolidayList.put(134, Util.selLang("Mother's Day", "母親節 ", "母亲节"));
			vHolidayColor.put(134, Global.COLOR_GREEN);
			vHolidayList.put(150, Util.selLang("Dragon Boat Festival", "端午節", "端午节"));
			vHolidayColor.put(150, Global.COLOR_RED);
			vHolidayList.put(154, Util.selLang("Opium Suppression Movement Day", "禁煙節", "禁烟节"));
			vHolidayColor.put(154, Global.COLOR_GREEN);
			vHolidayList.put(158, Util.selLang("Chen Huang's Birthday", "城隍生日", "城隍生日"));
			vHolidayColor.put(158, Global.COLOR_GREEN);
			vHolidayList.put(169, Util.selLang("Father's Day (Western)", "父親節(西方)", "父亲节(西方)"));
			vHolidayColor.put(169, Global.COLOR_GREEN);
			vHolidayList.put(198, Util.selLang("Kuan Kung's Birthday", "關公誕辰", "关公诞辰"));
			vHolidayColor.put(198, Global.COLOR_GREEN);
			vHolidayList.put(220, Util.selLang("Father's Day", "父親節", "父亲节"));
			vHolidayColor.put(220, Global.COLOR_GREEN);
			vHolidayList.put(240, Util.selLang("Chi Hsi Festival", "七夕節", "七夕节"));
			vHolidayColor.put(240, Global.COLOR_GREEN);
			vHolidayList.put(246, Util.selLang("Armed Forces Day", "軍人節", "军人节"));
			vHolidayColor.put(246, Global.COLOR_GREEN);
			vHolidayList.put(248, Util.selLang("Ghost Festival", "中元節", "中元节"));
			vHolidayColor.put(248, Global.COLOR_GREEN);
			vHolidayList.put(271, Util.selLang("Teachers' Day", "教師節", "教师节"));
			vHolidayColor.put(271, Global.COLOR_GREEN);
			vHolidayList.put(277, Util.selLang("Mid-Autumn Festival Holiday", "中秋節", "中秋节"));
			vHolidayColor.put(277, Global.COLOR_RED);
			vHolidayList.put(283, Util.selLang("National Day", "國慶/雙十節 ", "国庆/双十节"));
			vHolidayColor.put(283, Global.COLOR_RED);
			vHolidayList.put(294, Util.selLang("Overseas Chinese Day", "華僑節 ", "华侨节"));
			vHolidayColor.put(294, Global.COLOR_GREEN);
			vHolidayList.put(298, Util.selLang("Taiwan's Retrocession Day", "台灣光復節 ", "台湾光复节"));
			vHolidayColor.put(298, Global.COLOR_GREEN);
			vHolidayList.put(301, Util.selLang("Double Ninth Day", "重陽節", "重阳节"));
			vHolidayColor.put(301, Global.COLOR_GREEN);
			vHolidayList.put(316, Util.selLang("Sun Yat-sen's Birthday", "國父誕辰紀念日 ", "国父诞辰纪念日"));
			vHolidayColor.put(316, Global.COLOR_GREEN);
			// 336 falls in month 12 (334 + 2) and is the 2 in the 2017 month-12 list.
			vHolidayList.put(336, Util.selLang("Saisiat Festival", "賽夏節  ", "赛夏节"));
			vHolidayColor.put(336, Global.COLOR_GREEN);
			vHolidayList.put(356, Util.selLang("December Solstice", "冬至  ", "冬至"));
			vHolidayColor.put(356, Global.COLOR_GREEN);
			vHolidayList.put(359, Util.selLang("Christmas Day/Constitution Day", "聖誕節/行憲紀念日 ", "圣诞节/行宪纪念日"));
			vHolidayColor.put(359, Global.COLOR_GREEN);

		}

	}

	/**
	 * 2018 labels in a 365-day year. Puts may appear out of key order, as 271 before 267 below.
	 * HashMap ignores insertion order, so only the key decides which day shows a label.
	 */
	private static void init2018() {

		vHolidayList.clear();
		vHolidayColor.clear();

		if (Global.country.equals("TW")) {
			vHolidayList.put(1, Util.selLang("Founding Day of the Republic of China", "中華民國開國紀念日", "中华民国开国纪念日"));
			vHolidayColor.put(1, Global.COLOR_RED);
			vHolidayList.put(35, Util.selLang("Farmer's Day", "農民節   ", "农民节"));
			vHolidayColor.put(35, Global.COLOR_GREEN);
			vHolidayList.put(46, Util.selLang("Chinese New Year's Eve", "農曆除夕", "农历除夕"));
			vHolidayColor.put(46, Global.COLOR_RED);
			vHolidayList.put(47, Util.selLang("Chinese New Year's Day", "農曆年初一", "农历年初一"));
			vHolidayColor.put(47, Global.COLOR_RED);
			vHolidayList.put(48, Util.selLang("Chinese New Year's Day 2", "農曆年初二", "农历年初二"));
			vHolidayColor.put(48, Global.COLOR_RED);
			vHolidayList.put(49, Util.selLang("Chinese New Year's Day 3", "農曆年初三", "农历年初三"));
			vHolidayColor.put(49, Global.COLOR_RED);
			vHolidayList.put(50, Util.selLang("Chinese New Year's Day 4", "農曆年初四 ", "农历年初四"));
			vHolidayColor.put(50, Global.COLOR_RED);
			vHolidayList.put(51, Util.selLang("Chinese New Year's Day 5", "農曆年初五 ", "农历年初五"));
			vHolidayColor.put(51, Global.COLOR_RED);
			vHolidayList.put(59, Util.selLang("228 Memorial Day", "和平紀念日", "和平纪念日"));
			vHolidayColor.put(59, Global.COLOR_RED);
			vHolidayList.put(61, Util.selLang("Lantern Festival/Tourism Day", "元宵節/觀光節", "元宵节/观光节"));
			vHolidayColor.put(61, Global.COLOR_GREEN);
			vHolidayList.put(67, Util.selLang("Women's Day", "婦女節", "妇女节"));
			vHolidayColor.put(67, Global.COLOR_GREEN);
			vHolidayList.put(71, Util.selLang("Arbor Day", "植樹節", "植树节"));
			vHolidayColor.put(71, Global.COLOR_GREEN);
			vHolidayList.put(77, Util.selLang("Earth God's Birthday", "土地公誕辰", "土地公诞辰"));
			vHolidayColor.put(77, Global.COLOR_GREEN);
			vHolidayList.put(88, Util.selLang("Youth Day", "青年節", "青年节"));
			vHolidayColor.put(88, Global.COLOR_GREEN);
			vHolidayList.put(91, Util.selLang("Easter Sunday", "復活節", "复活节"));
			vHolidayColor.put(91, Global.COLOR_GREEN);
			// Day 94 is month 4 day 4 (90 + 4) and carries a slash-joined label. It is red, as the
			// single colour for both occasions.
			vHolidayList.put(94, Util.selLang("Children's Day/Kuan Yin's Birthday", "兒童節/觀音誕", "儿童节/观音诞"));
			vHolidayColor.put(94, Global.COLOR_RED);
			vHolidayList.put(95, Util.selLang("Tomb Sweeping Day", "民族掃墓節 ", "民族扫墓节"));
			vHolidayColor.put(95, Global.COLOR_RED);
			vHolidayList.put(120, Util.selLang("God of Medicine's Birthday", "保生大帝誕辰", "保生大帝诞辰"));
			vHolidayColor.put(120, Global.COLOR_GREEN);
			vHolidayList.put(121, Util.selLang("Labor Day", "勞動節", "劳动节"));
			vHolidayColor.put(121, Global.COLOR_GREEN);
			vHolidayList.put(124, Util.selLang("Literary Day", "文藝節", "文艺节"));
			vHolidayColor.put(124, Global.COLOR_GREEN);
			vHolidayList.put(128, Util.selLang("Matsu's Birthday", "媽祖誕辰", "妈祖诞辰"));
			vHolidayColor.put(128, Global.COLOR_GREEN);
			vHolidayList.put(133, Util.selLang("Mother's Day", "母親節 ", "母亲节"));
			vHolidayColor.put(133, Global.COLOR_GREEN);
			vHolidayList.put(142, Util.selLang("Buddha's Birthday", "佛誕", "佛诞"));
			vHolidayColor.put(142, Global.COLOR_GREEN);
			vHolidayList.put(154, Util.selLang("Opium Suppression Movement Day", "禁煙節", "禁烟节"));
			vHolidayColor.put(154, Global.COLOR_GREEN);
			vHolidayList.put(168, Util.selLang("Father's Day (Western)", "父親節(西方)", "父亲节(西方)"));
			vHolidayColor.put(168, Global.COLOR_GREEN);
			vHolidayList.put(169, Util.selLang("Dragon Boat Festival", "端午節", "端午节"));
			vHolidayColor.put(169, Global.COLOR_RED);
			vHolidayList.put(177, Util.selLang("Chen Huang's Birthday", "城隍生日", "城隍生日"));
			vHolidayColor.put(177, Global.COLOR_GREEN);
			vHolidayList.put(217, Util.selLang("Kuan Kung's Birthday", "關公誕辰", "关公诞辰"));
			vHolidayColor.put(217, Global.COLOR_GREEN);
			vHolidayList.put(220, Util.selLang("Father's Day", "父親節", "父亲节"));
			vHolidayColor.put(220, Global.COLOR_GREEN);
			vHolidayList.put(229, Util.selLang("Chi Hsi Festival", "七夕節", "七夕节"));
			vHolidayColor.put(229, Global.COLOR_GREEN);
			vHolidayList.put(237, Util.selLang("Ghost Festival", "中元節", "中元节"));
			vHolidayColor.put(237, Global.COLOR_GREEN);
			vHolidayList.put(246, Util.selLang("Armed Forces Day", "軍人節", "军人节"));
			vHolidayColor.put(246, Global.COLOR_GREEN);
			vHolidayList.put(271, Util.selLang("Teachers' Day", "教師節", "教师节"));
			vHolidayColor.put(271, Global.COLOR_GREEN);
			// 267 is month 9 day 24 (243 + 24) and is listed as 24 for month 9, even though it is
			// put after 271.
			vHolidayList.put(267, Util.selLang("Mid-Autumn Festival Holiday", "中秋節", "中秋节"));
			vHolidayColor.put(267, Global.COLOR_RED);
			vHolidayList.put(283, Util.selLang("National Day", "國慶/雙十節 ", "国庆/双十节"));
			vHolidayColor.put(283, Global.COLOR_RED);
			vHolidayList.put(290, Util.selLang("Double Ninth Day", "重陽節", "重阳节"));
			vHolidayColor.put(290, Global.COLOR_GREEN);
			vHolidayList.put(294, Util.selLang("Overseas Chinese Day", "華僑節 ", "华侨节"));
			vHolidayColor.put(294, Global.COLOR_GREEN);
			vHolidayList.put(298, Util.selLang("Taiwan's Retrocession Day", "台灣光復節 ", "台湾光复节"));
			vHolidayColor.put(298, Global.COLOR_GREEN);
			vHolidayList.put(316, Util.selLang("Sun Yat-sen's Birthday", "國父誕辰紀念日 ", "国父诞辰纪念日"));
			vHolidayColor.put(316, Global.COLOR_GREEN);
			vHolidayList.put(326, Util.selLang("Saisiat Festival", "賽夏節  ", "赛夏节"));
			vHolidayColor.put(326, Global.COLOR_GREEN);
			vHolidayList.put(356, Util.selLang("December Solstice", "冬至  ", "冬至"));
			vHolidayColor.put(356, Global.COLOR_GREEN);
			vHolidayList.put(359, Util.selLang("Christmas Day/Constitution Day", "聖誕節/行憲紀念日 ", "圣诞节/行宪纪念日"));
			vHolidayColor.put(359, Global.COLOR_GREEN);

		}

	}

	/**
	 * 2019 labels in a 365-day year. The new-year entries here run only from key 35 to key 38,
	 * which is month 2 days 4 to 7.
	 */
	private static void init2019() {

		vHolidayList.clear();
		vHolidayColor.clear();

		if (Global.country.equals("TW")) {
			vHolidayList.put(1, Util.selLang("Founding Day of the Republic of China", "中華民國開國紀念日", "中华民国开国纪念日"));
			vHolidayColor.put(1, Global.COLOR_RED);
			// One key holds one colour, so the merged day 35 is red, where other years give day 35
			// on its own green.
			vHolidayList.put(35, Util.selLang("Chinese New Year's Eve/Farmer's Day", "農曆除夕/農民節", "农历除夕/农民节"));
			vHolidayColor.put(35, Global.COLOR_RED);
			vHolidayList.put(36, Util.selLang("Chinese New Year's Day", "農曆年初一", "农历年初一"));
			vHolidayColor.put(36, Global.COLOR_RED);
			vHolidayList.put(37, Util.selLang("Chinese New Year's Day 2", "農曆年初二", "农历年初二"));
			vHolidayColor.put(37, Global.COLOR_RED);
			vHolidayList.put(38, Util.selLang("Chinese New Year's Day 3", "農曆年初三", "农历年初三"));
			vHolidayColor.put(38, Global.COLOR_RED);

			vHolidayList.put(50, Util.selLang("Lantern Festival/Tourism Day", "元宵節/觀光節", "元宵节/观光节"));
			vHolidayColor.put(50, Global.COLOR_GREEN);

			vHolidayList.put(59, Util.selLang("228 Memorial Day", "和平紀念日", "和平纪念日"));
			vHolidayColor.put(59, Global.COLOR_RED);

			vHolidayList.put(67, Util.selLang("Women's Day/Earth God's Birthday", "婦女節/土地公誕辰", "妇女节/土地公诞辰"));
			vHolidayColor.put(67, Global.COLOR_GREEN);

			vHolidayList.put(71, Util.selLang("Arbor Day", "植樹節", "植树节"));
			vHolidayColor.put(71, Global.COLOR_GREEN);

			vHolidayList.put(84, Util.selLang("Kuan Yin's Birthday", "觀音誕", "观音诞"));
			vHolidayColor.put(84, Global.COLOR_GREEN);

			vHolidayList.put(88, Util.selLang("Youth Day", "青年節", "青年节"));
			vHolidayColor.put(88, Global.COLOR_GREEN);

			vHolidayList.put(94, Util.selLang("Children's Day", "兒童節", "儿童节"));
			vHolidayColor.put(94, Global.COLOR_RED);

			vHolidayList.put(95, Util.selLang("Tomb Sweeping Day", "民族掃墓節 ", "民族扫墓节"));
			vHolidayColor.put(95, Global.COLOR_RED);

			vHolidayList.put(109, Util.selLang("God of Medicine's Birthday", "保生大帝誕辰", "保生大帝诞辰"));
			vHolidayColor.put(109, Global.COLOR_GREEN);

			vHolidayList.put(111, Util.selLang("Easter Sunday", "復活節", "复活节"));
			vHolidayColor.put(111, Global.COLOR_GREEN);

			vHolidayList.put(117, Util.selLang("Matsu's Birthday", "媽祖誕辰", "妈祖诞辰"));
			vHolidayColor.put(117, Global.COLOR_GREEN);

			vHolidayList.put(121, Util.selLang("Labor Day", "勞動節", "劳动节"));
			vHolidayColor.put(121, Global.COLOR_GREEN);

			vHolidayList.put(124, Util.selLang("Literary Day", "文藝節", "文艺节"));
			vHolidayColor.put(124, Global.COLOR_GREEN);

			// 132 is month 5 day 12 (120 + 12). The merged label keeps a single green entry.
			vHolidayList.put(132, Util.selLang("Mother's Day/Buddha's Birthday", "母親節/佛誕 ", "母亲节/佛诞"));
			vHolidayColor.put(132, Global.COLOR_GREEN);

			vHolidayList.put(154, Util.selLang("Opium Suppression Movement Day", "禁煙節", "禁烟节"));
			vHolidayColor.put(154, Global.COLOR_GREEN);

			vHolidayList.put(158, Util.selLang("Dragon Boat Festival", "端午節", "端午节"));
			vHolidayColor.put(158, Global.COLOR_RED);

			vHolidayList.put(166, Util.selLang("Chen Huang's Birthday", "城隍生日", "城隍生日"));
			vHolidayColor.put(166, Global.COLOR_GREEN);

			vHolidayList.put(167, Util.selLang("Father's Day (Western)", "父親節(西方)", "父亲节(西方)"));
			vHolidayColor.put(167, Global.COLOR_GREEN);

			vHolidayList.put(207, Util.selLang("Kuan Kung's Birthday", "關公誕辰", "关公诞辰"));
			vHolidayColor.put(207, Global.COLOR_GREEN);

			vHolidayList.put(219, Util.selLang("Chi Hsi Festival", "七夕節", "七夕节"));
			vHolidayColor.put(219, Global.COLOR_GREEN);

			vHolidayList.put(220, Util.selLang("Father's Day", "父親節", "父亲节"));
			vHolidayColor.put(220, Global.COLOR_GREEN);

			vHolidayList.put(227, Util.selLang("Ghost Festival", "中元節", "中元节"));
			vHolidayColor.put(227, Global.COLOR_GREEN);

			vHolidayList.put(246, Util.selLang("Armed Forces Day", "軍人節", "军人节"));
			vHolidayColor.put(246, Global.COLOR_GREEN);

			vHolidayList.put(256, Util.selLang("Mid-Autumn Festival Holiday", "中秋節", "中秋节"));
			vHolidayColor.put(256, Global.COLOR_RED);

			vHolidayList.put(271, Util.selLang("Teachers' Day", "教師節", "教师节"));
			vHolidayColor.put(271, Global.COLOR_GREEN);

			vHolidayList.put(280, Util.selLang("Double Ninth Day", "重陽節", "重阳节"));
			vHolidayColor.put(280, Global.COLOR_GREEN);

			vHolidayList.put(283, Util.selLang("National Day", "國慶/雙十節 ", "国庆/双十节"));
			vHolidayColor.put(283, Global.COLOR_RED);

			vHolidayList.put(294, Util.selLang("Overseas Chinese Day", "華僑節 ", "华侨节"));
			vHolidayColor.put(294, Global.COLOR_GREEN);

			vHolidayList.put(298, Util.selLang("Taiwan's Retrocession Day", "台灣光復節 ", "台湾光复节"));
			vHolidayColor.put(298, Global.COLOR_GREEN);

			// 315 and 316 are consecutive keys, month 11 days 11 and 12 (304 + 11 and 304 + 12),
			// which match the month-11 list.
			vHolidayList.put(315, Util.selLang("Saisiat Festival", "賽夏節  ", "赛夏节"));
			vHolidayColor.put(315, Global.COLOR_GREEN);

			vHolidayList.put(316, Util.selLang("Sun Yat-sen's Birthday", "國父誕辰紀念日 ", "国父诞辰纪念日"));
			vHolidayColor.put(316, Global.COLOR_GREEN);

			vHolidayList.put(356, Util.selLang("December Solstice", "冬至  ", "冬至"));
			vHolidayColor.put(356, Global.COLOR_GREEN);

			vHolidayList.put(359, Util.selLang("Christmas Day/Constitution Day", "聖誕節/行憲紀念日 ", "圣诞节/行宪纪念日"));
			vHolidayColor.put(359, Global.COLOR_GREEN);

		}

	}

	/**
	 * 2020 labels, which are also loaded for every year that init does not match explicitly. The
	 * year has 366 days, so 360 is month 12 day 25, as in 2016.
	 */
	private static void init2020() {

		vHolidayList.clear();
		vHolidayColor.clear();

		if (Global.country.equals("TW")) {
			vHolidayList.put(1, Util.selLang("Founding Day of the Republic of China", "中華民國開國紀念日", "中华民国开国纪念日"));
			vHolidayColor.put(1, Global.COLOR_RED);

			vHolidayList.put(24, Util.selLang("Chinese New Year's Eve", "農曆除夕", "农历除夕"));
			vHolidayColor.put(24, Global.COLOR_RED);

			vHolidayList.put(25, Util.selLang("Chinese New Year's Day", "農曆年初一", "农历年初一"));
			vHolidayColor.put(25, Global.COLOR_RED);

			vHolidayList.put(26, Util.selLang("Chinese New Year's Day 2", "農曆年初二", "农历年初二"));
			vHolidayColor.put(26, Global.COLOR_RED);

			vHolidayList.put(27, Util.selLang("Chinese New Year's Day 3", "農曆年初三", "农历年初三"));
			vHolidayColor.put(27, Global.COLOR_RED);

			vHolidayList.put(28, Util.selLang("Chinese New Year's Day 4", "農曆年初四 ", "农历年初四"));
			vHolidayColor.put(28, Global.COLOR_RED);

			vHolidayList.put(29, Util.selLang("Chinese New Year's Day 5", "農曆年初五 ", "农历年初五"));
			vHolidayColor.put(29, Global.COLOR_RED);

			vHolidayList.put(35, Util.selLang("Farmer's Day", "農民節", "农民节"));
			vHolidayColor.put(35, Global.COLOR_GREEN);

			vHolidayList.put(39, Util.selLang("Lantern Festival/Tourism Day", "元宵節/觀光節", "元宵节/观光节"));
			vHolidayColor.put(39, Global.COLOR_GREEN);

			// Puts are out of key order here (59 before 55), which does not matter to the HashMap.
			// 55 is month 2 day 24 (31 + 24) and appears in the month-2 list.
			vHolidayList.put(59, Util.selLang("228 Memorial Day", "和平紀念日", "和平纪念日"));
			vHolidayColor.put(59, Global.COLOR_RED);

			vHolidayList.put(55, Util.selLang("Earth God's Birthday", "土地公誕辰", "土地公诞辰"));
			vHolidayColor.put(55, Global.COLOR_GREEN);

			vHolidayList.put(68, Util.selLang("Women's Day", "婦女節", "妇女节"));
			vHolidayColor.put(68, Global.COLOR_GREEN);

			vHolidayList.put(72, Util.selLang("Arbor Day/Kuan Yin's Birthday", "植樹節/觀音誕", "植树节/观音诞"));
			vHolidayColor.put(72, Global.COLOR_GREEN);

			vHolidayList.put(89, Util.selLang("Youth Day", "青年節", "青年节"));
			vHolidayColor.put(89, Global.COLOR_GREEN);

			vHolidayList.put(94, Util.selLang("Children's Day (observed)", "兒童節(補假)", "儿童节（补假）"));
			vHolidayColor.put(94, Global.COLOR_RED);

			vHolidayList.put(95, Util.selLang("Tomb Sweeping Day/Children's Day", "民族掃墓節/兒童節", "民族扫墓节/儿童节"));
			vHolidayColor.put(95, Global.COLOR_RED);

			vHolidayList.put(98, Util.selLang("God of Medicine's Birthday", "保生大帝誕辰", "保生大帝诞辰"));
			vHolidayColor.put(98, Global.COLOR_GREEN);

			vHolidayList.put(103, Util.selLang("Easter Sunday", "復活節", "复活节"));
			vHolidayColor.put(103, Global.COLOR_GREEN);

			vHolidayList.put(106, Util.selLang("Matsu's Birthday", "媽祖誕辰", "妈祖诞辰"));
			vHolidayColor.put(106, Global.COLOR_GREEN);

			vHolidayList.put(121, Util.selLang("Buddha's Birthday", "佛誕 ", "佛诞"));
			vHolidayColor.put(121, Global.COLOR_GREEN);

			vHolidayList.put(122, Util.selLang("Labor Day", "勞動節", "劳动节"));
			vHolidayColor.put(122, Global.COLOR_GREEN);

			vHolidayList.put(125, Util.selLang("Literary Day", "文藝節", "文艺节"));
			vHolidayColor.put(125, Global.COLOR_GREEN);

			vHolidayList.put(131, Util.selLang("Mother's Day", "母親節", "母亲节"));
			vHolidayColor.put(131, Global.COLOR_GREEN);

			vHolidayList.put(155, Util.selLang("Opium Suppression Movement Day", "禁煙節", "禁烟节"));
			vHolidayColor.put(155, Global.COLOR_GREEN);

			vHolidayList.put(173, Util.selLang("Father's Day (Western)", "父親節(西方)", "父亲节(西方)"));
			vHolidayColor.put(173, Global.COLOR_GREEN);

			vHolidayList.put(177, Util.selLang("Dragon Boat Festival", "端午節", "端午节"));
			vHolidayColor.put(177, Global.COLOR_RED);

			vHolidayList.put(185, Util.selLang("Chen Huang's Birthday", "城隍生日", "城隍生日"));
			vHolidayColor.put(185, Global.COLOR_GREEN);

			vHolidayList.put(221, Util.selLang("Father's Day", "父親節", "父亲节"));
			vHolidayColor.put(221, Global.COLOR_GREEN);

			vHolidayList.put(226, Util.selLang("Kuan Kung's Birthday", "關公誕辰", "关公诞辰"));
			vHolidayColor.put(226, Global.COLOR_GREEN);

			vHolidayList.put(238, Util.selLang("Chi Hsi Festival", "七夕節", "七夕节"));
			vHolidayColor.put(238, Global.COLOR_GREEN);

			vHolidayList.put(246, Util.selLang("Ghost Festival", "中元節", "中元节"));
			vHolidayColor.put(246, Global.COLOR_GREEN);

			vHolidayList.put(247, Util.selLang("Armed Forces Day", "軍人節", "军人节"));
			vHolidayColor.put(247, Global.COLOR_GREEN);

			vHolidayList.put(272, Util.selLang("Teachers' Day", "教師節", "教师节"));
			vHolidayColor.put(272, Global.COLOR_GREEN);

			vHolidayList.put(275, Util.selLang("Mid-Autumn Festival Holiday", "中秋節", "中秋节"));
			vHolidayColor.put(275, Global.COLOR_RED);

			// 283 and 284 are month 10 days 9 and 10 in this leap year (274 + 9 and 274 + 10),
			// which match the 9 and 10 in the month-10 list.
			vHolidayList.put(283, Util.selLang("National Day (observed)", "國慶/雙十節(補假)", "国庆/双十节（补假）"));
			vHolidayColor.put(283, Global.COLOR_RED);

			vHolidayList.put(284, Util.selLang("National Day", "國慶/雙十節 ", "国庆/双十节"));
			vHolidayColor.put(284, Global.COLOR_RED);

			vHolidayList.put(295, Util.selLang("Overseas Chinese Day", "華僑節 ", "华侨节"));
			vHolidayColor.put(295, Global.COLOR_GREEN);

			// 299 is month 10 day 25 (274 + 25) and carries two occasions in one slash-joined
			// label.
			vHolidayList.put(299, Util.selLang("Double Ninth Day/Taiwan's Retrocession Day", "重陽節/台灣光復節", "重阳节/台湾光复节"));
			vHolidayColor.put(299, Global.COLOR_GREEN);

			vHolidayList.put(317, Util.selLang("Sun Yat-sen's Birthday", "國父誕辰紀念日 ", "国父诞辰纪念日"));
			vHolidayColor.put(317, Global.COLOR_GREEN);

			vHolidayList.put(334, Util.selLang("Saisiat Festival", "賽夏節  ", "赛夏节"));
			vHolidayColor.put(334, Global.COLOR_GREEN);

			vHolidayList.put(356, Util.selLang("December Solstice", "冬至  ", "冬至"));
			vHolidayColor.put(356, Global.COLOR_GREEN);

			vHolidayList.put(360, Util.selLang("Christmas Day/Constitution Day", "聖誕節/行憲紀念日 ", "圣诞节/行宪纪念日"));
			vHolidayColor.put(360, Global.COLOR_GREEN);

		}

	}

	/**
	 * Clears the caller's vector before the country test. A non-TW country therefore returns an
	 * empty list instead of whatever the vector held before. The TW helper then clears it again
	 * and fills it.
	 */
	private static void initHolidayVector2015(int mMonth, Vector<Integer> vHoliday) {
		vHoliday.clear();
		if (Global.country.equals("TW")) {
			initHolidayVector2015TW(mMonth, vHoliday);
		}
	}

	/**
	 * Same shape as the 2015 wrapper: empty the vector, then fill it only for TW.
	 */
	private static void initHolidayVector2016(int mMonth, Vector<Integer> vHoliday) {
		vHoliday.clear();
		if (Global.country.equals("TW")) {
			initHolidayVector2016TW(mMonth, vHoliday);
		}
	}

	/**
	 * Same shape as the other wrappers, for 2017.
	 */
	private static void initHolidayVector2017(int mMonth, Vector<Integer> vHoliday) {
		vHoliday.clear();
		if (Global.country.equals("TW")) {
			initHolidayVector2017TW(mMonth, vHoliday);
		}
	}

	/**
	 * Same shape as the other wrappers, for 2018.
	 */
	private static void initHolidayVector2018(int mMonth, Vector<Integer> vHoliday) {
		vHoliday.clear();
		if (Global.country.equals("TW")) {
			initHolidayVector2018TW(mMonth, vHoliday);
		}
	}

	/**
	 * Same shape as the other wrappers, for 2019.
	 */
	private static void initHolidayVector2019(int mMonth, Vector<Integer> vHoliday) {
		vHoliday.clear();
		if (Global.country.equals("TW")) {
			initHolidayVector2019TW(mMonth, vHoliday);
		}
	}

	/**
	 * Same shape as the other wrappers. This is the one reached for every year outside 2015 to
	 * 2019.
	 */
	private static void initHolidayVector2020(int mMonth, Vector<Integer> vHoliday) {
		vHoliday.clear();
		if (Global.country.equals("TW")) {
			initHolidayVector2020TW(mMonth, vHoliday);
		}
	}

	/**
	 * Lists the 2015 day-of-month numbers (1-based, ascending) that carry a label in month mMonth,
	 * where mMonth runs from 1 to 12. It is public and clears the vector itself, so it can be
	 * called without the country check. A month with no case, such as 7, or any value outside 1 to
	 * 12 leaves the vector empty.
	 */
	public static void initHolidayVector2015TW(int mMonth, Vector<Integer> vHoliday) {
		vHoliday.clear();
		switch (mMonth) {
		case 1:
			vHoliday.add(1);
			break;
		case 2:
			// Each number converts back to a label key by adding the days of the earlier months: 4
			// + 31 = 35 and 18 + 31 = 49.
			vHoliday.add(4);
			vHoliday.add(18);
			vHoliday.add(19);
			vHoliday.add(20);
			vHoliday.add(21);
			vHoliday.add(22);
			vHoliday.add(23);
			vHoliday.add(27);
			vHoliday.add(28);
			break;
		case 3:
			vHoliday.add(5);
			vHoliday.add(8);
			vHoliday.add(12);
			vHoliday.add(21);
			vHoliday.add(29);
			break;
		case 4:
			vHoliday.add(3);
			vHoliday.add(4);
			vHoliday.add(5);
			vHoliday.add(6);
			vHoliday.add(7);
			break;
		case 5:
			vHoliday.add(1);
			vHoliday.add(3);
			vHoliday.add(4);
			vHoliday.add(10);
			vHoliday.add(11);
			vHoliday.add(25);
			break;
		case 6:
			vHoliday.add(3);
			vHoliday.add(19);
			vHoliday.add(20);
			vHoliday.add(21);
			vHoliday.add(28);
			break;
		// There is no case for month 7 because no 2015 label key falls in 182 to 212, so month 7
		// reaches default and stays empty.
		case 8:
			vHoliday.add(8);
			vHoliday.add(20);
			vHoliday.add(28);
			break;
		case 9:
			vHoliday.add(3);
			vHoliday.add(27);
			vHoliday.add(28);
			break;
		case 10:
			vHoliday.add(9);
			vHoliday.add(10);
			vHoliday.add(21);
			vHoliday.add(25);
			break;
		case 11:
			vHoliday.add(12);
			vHoliday.add(26);
			break;
		case 12:
			vHoliday.add(22);
			vHoliday.add(25);
			break;
		default:
			break;
		}
	}

	/**
	 * 2016 month lists in leap-year terms: the month-2 entries 28 and 29 correspond to keys 59 and
	 * 60.
	 */
	public static void initHolidayVector2016TW(int mMonth, Vector<Integer> vHoliday) {
		vHoliday.clear();
		switch (mMonth) {
		case 1:
			vHoliday.add(1);
			break;
		case 2:
			vHoliday.add(4);
			vHoliday.add(7);
			vHoliday.add(8);
			vHoliday.add(9);
			vHoliday.add(10);
			vHoliday.add(11);
			vHoliday.add(22);
			vHoliday.add(28);
			vHoliday.add(29);
			break;
		case 3:
			vHoliday.add(8);
			vHoliday.add(10);
			vHoliday.add(12);
			vHoliday.add(27);
			vHoliday.add(29);
			break;
		case 4:
			vHoliday.add(4);
			vHoliday.add(5);
			vHoliday.add(21);
			vHoliday.add(29);
			break;
		case 5:
			vHoliday.add(1);
			vHoliday.add(4);
			vHoliday.add(8);
			vHoliday.add(14);
			break;
		case 6:
			vHoliday.add(3);
			vHoliday.add(9);
			vHoliday.add(17);
			vHoliday.add(19);
			break;
		// As in 2015, month 7 has no case, because no 2016 key falls in 183 to 213.
		case 8:
			vHoliday.add(8);
			vHoliday.add(9);
			vHoliday.add(17);
			break;
		case 9:
			vHoliday.add(3);
			vHoliday.add(15);
			vHoliday.add(28);
			break;
		case 10:
			vHoliday.add(9);
			vHoliday.add(10);
			vHoliday.add(21);
			vHoliday.add(25);
			break;
		case 11:
			vHoliday.add(12);
			vHoliday.add(14);
			break;
		case 12:
			vHoliday.add(21);
			vHoliday.add(25);
			break;
		default:
			break;
		}
	}

	/**
	 * 2017 month lists. Unlike 2015 and 2016, this year has a month-7 case: day 17, which is key
	 * 198 (181 + 17).
	 */
	public static void initHolidayVector2017TW(int mMonth, Vector<Integer> vHoliday) {
		vHoliday.clear();
		switch (mMonth) {
		case 1:
			vHoliday.add(1);
			vHoliday.add(2);
			vHoliday.add(27);
			vHoliday.add(28);
			vHoliday.add(29);
			vHoliday.add(30);
			vHoliday.add(31);
			break;
		case 2:
			// Day 1 of month 2 continues the new-year run that started at 27 in month 1 and is key
			// 32.
			vHoliday.add(1);
			vHoliday.add(4);
			vHoliday.add(11);
			vHoliday.add(27);
			vHoliday.add(28);
			break;
		case 3:
			vHoliday.add(8);
			vHoliday.add(12);
			vHoliday.add(16);
			vHoliday.add(29);
			break;
		case 4:
			vHoliday.add(3);
			vHoliday.add(4);
			vHoliday.add(11);
			vHoliday.add(16);
			vHoliday.add(19);
			break;
		case 5:
			vHoliday.add(1);
			vHoliday.add(3);
			vHoliday.add(4);
			vHoliday.add(14);
			vHoliday.add(30);
			break;
		case 6:
			vHoliday.add(3);
			vHoliday.add(7);
			vHoliday.add(18);
			break;
		case 7:
			vHoliday.add(17);
			break;
		case 8:
			vHoliday.add(8);
			vHoliday.add(28);
			break;
		case 9:
			vHoliday.add(3);
			vHoliday.add(5);
			vHoliday.add(28);
			break;
		case 10:
			vHoliday.add(4);
			vHoliday.add(10);
			vHoliday.add(21);
			vHoliday.add(25);
			vHoliday.add(28);
			break;
		case 11:
			vHoliday.add(12);
			break;
		case 12:
			vHoliday.add(2);
			vHoliday.add(22);
			vHoliday.add(25);
			break;
		default:
			break;
		}
	}

	/**
	 * 2018 month lists, again with no month-7 case. Month-9 day 24 (key 267) comes before 28 (key
	 * 271), in day order rather than the order of the puts in init2018.
	 */
	public static void initHolidayVector2018TW(int mMonth, Vector<Integer> vHoliday) {
		vHoliday.clear();
		switch (mMonth) {
		case 1:
			vHoliday.add(1);
			break;
		case 2:
			vHoliday.add(4);
			vHoliday.add(15);
			vHoliday.add(16);
			vHoliday.add(17);
			vHoliday.add(18);
			vHoliday.add(19);
			vHoliday.add(20);
			vHoliday.add(28);
			break;
		case 3:
			vHoliday.add(2);
			vHoliday.add(8);
			vHoliday.add(12);
			vHoliday.add(18);
			vHoliday.add(29);
			break;
		case 4:
			vHoliday.add(1);
			vHoliday.add(4);
			vHoliday.add(5);
			vHoliday.add(30);
			break;
		case 5:
			vHoliday.add(1);
			vHoliday.add(4);
			vHoliday.add(8);
			vHoliday.add(13);
			vHoliday.add(22);
			break;
		case 6:
			vHoliday.add(3);
			vHoliday.add(17);
			vHoliday.add(18);
			vHoliday.add(26);
			break;
		case 8:
			vHoliday.add(5);
			vHoliday.add(8);
			vHoliday.add(17);
			vHoliday.add(25);
			break;
		case 9:
			vHoliday.add(3);
			vHoliday.add(24);
			vHoliday.add(28);
			break;
		case 10:
			vHoliday.add(10);
			vHoliday.add(17);
			vHoliday.add(21);
			vHoliday.add(25);
			break;
		case 11:
			vHoliday.add(12);
			vHoliday.add(22);
			break;
		case 12:
			vHoliday.add(22);
			vHoliday.add(25);
			break;
		default:
			break;
		}
	}

	/**
	 * 2019 month lists. Month 7 has day 26, which is key 207 (181 + 26).
	 */
	public static void initHolidayVector2019TW(int mMonth, Vector<Integer> vHoliday) {
		vHoliday.clear();
		switch (mMonth) {
		case 1:
			vHoliday.add(1);
			break;
		case 2:
			vHoliday.add(4);
			vHoliday.add(5);
			vHoliday.add(6);
			vHoliday.add(7);
			vHoliday.add(19);
			vHoliday.add(28);
			break;
		case 3:
			vHoliday.add(8);
			vHoliday.add(12);
			vHoliday.add(25);
			vHoliday.add(29);
			break;
		case 4:
			vHoliday.add(4);
			vHoliday.add(5);
			vHoliday.add(19);
			vHoliday.add(21);
			vHoliday.add(27);
			break;
		case 5:
			vHoliday.add(1);
			vHoliday.add(4);
			vHoliday.add(12);
			break;
		case 6:
			vHoliday.add(3);
			vHoliday.add(7);
			vHoliday.add(15);
			vHoliday.add(16);
			break;
		case 7:
			vHoliday.add(26);
			break;
		case 8:
			vHoliday.add(7);
			vHoliday.add(8);
			vHoliday.add(15);
			break;
		case 9:
			vHoliday.add(3);
			vHoliday.add(13);
			vHoliday.add(28);
			break;
		case 10:
			vHoliday.add(7);
			vHoliday.add(10);
			vHoliday.add(21);
			vHoliday.add(25);
			break;
		case 11:
			// 11 and 12 correspond to keys 315 and 316 (304 + 11 and 304 + 12).
			vHoliday.add(11);
			vHoliday.add(12);
			break;
		case 12:
			vHoliday.add(22);
			vHoliday.add(25);
			break;
		default:
			break;
		}
	}

	/**
	 * 2020 month lists, also used for every year outside 2015 to 2019 through the fallbacks.
	 * Values map to leap-year keys; for example, month-7 day 3 is key 185 (182 + 3).
	 */
	public static void initHolidayVector2020TW(int mMonth, Vector<Integer> vHoliday) {
		vHoliday.clear();
		switch (mMonth) {
		case 1:
			vHoliday.add(1);
			// 24 to 29 are the new-year run. In month 1 each day number equals its key, so these
			// are keys 24 to 29.
			vHoliday.add(24);
			vHoliday.add(25);
			vHoliday.add(26);
			vHoliday.add(27);
			vHoliday.add(28);
			vHoliday.add(29);
			break;
		case 2:
			vHoliday.add(4);
			vHoliday.add(8);
			vHoliday.add(24);
			vHoliday.add(28);
			break;
		case 3:
			vHoliday.add(8);
			vHoliday.add(12);
			vHoliday.add(29);
			break;
		case 4:
			vHoliday.add(3);
			vHoliday.add(4);
			vHoliday.add(7);
			vHoliday.add(12);
			vHoliday.add(15);
			vHoliday.add(30);
			break;
		case 5:
			vHoliday.add(1);
			vHoliday.add(4);
			vHoliday.add(10);
			break;
		case 6:
			vHoliday.add(3);
			vHoliday.add(21);
			vHoliday.add(25);
			break;
		case 7:
			vHoliday.add(3);
			break;
		case 8:
			vHoliday.add(8);
			vHoliday.add(13);
			vHoliday.add(25);
			break;
		case 9:
			// 2 and 3 correspond to keys 246 and 247 (244 + 2 and 244 + 3).
			vHoliday.add(2);
			vHoliday.add(3);
			vHoliday.add(28);
			break;
		case 10:
			// 1 is key 275 (274 + 1), the red entry in init2020.
			vHoliday.add(1);
			vHoliday.add(9);
			vHoliday.add(10);
			vHoliday.add(21);
			vHoliday.add(25);
			break;
		case 11:
			vHoliday.add(12);
			vHoliday.add(29);
			break;
		case 12:
			vHoliday.add(21);
			vHoliday.add(25);
			break;
		default:
			break;
		}
	}

}
