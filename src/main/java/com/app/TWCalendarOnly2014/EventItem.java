package com.app.TWCalendarOnly2014;

public class EventItem {
	public int eventID;
	/**
	 * Stored as yyyyMMdd, e.g. 20140315, so numeric order is date order.
	 */
	public int eventDate;
	public int eventTime;
	public String eventContent;
	public String eventAlert;
	public long eventAlertDateTime;
	/**
	 * Matched against exactly "Y" in getEventByMarkCal.
	 */
	public String markCal;// Y or N here is mark event dates to calendar for monthly view
	public String eventVoice;

}
