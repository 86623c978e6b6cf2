/*
 * Reads and writes calendar events through the ContentResolver at EventTableMetaData.CONTENT_URI,
 * mapping EventItem fields to the event columns. Inserts and updates build ContentValues from the
 * same seven columns. Every query method only sets a selection, its arguments and a sort order,
 * then calls getEvents, which turns the cursor rows into a Vector of EventItem. Status text goes
 * to the IReportBack target under this class's tag.
 */
package com.app.TWCalendarOnly2014;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.app.TWCalendarOnly2014.EventProviderMetaData.EventTableMetaData;

import java.util.Vector;

public class DataProvider {

	private static String tag = "DataProvider";
	/**
	 * Receives every status message, so it must be set before any method that reports is called.
	 */
	private IReportBack mReportTo;
	private Context mContext = null;

	// constructor
	public DataProvider(Context ctx, IReportBack target) {
		mReportTo = target;
		mContext = ctx;

	}

	/**
	 * The date is an int in yyyyMMdd form, the layout getEventByMonth decodes; the new row's URI
	 * is logged and reported.
	 */
	public void addEvent(int date, int time, String content, String alert, long alertdatetime, String markcal, String voice) {

		Log.d(tag, "Adding an event");
		// event table
		ContentValues cv = new ContentValues();
		cv.put("eventdate", date);
		cv.put("eventtime", time);
		cv.put("eventcontent", content);
		cv.put("eventalert", alert);
		cv.put("eventalertdatetime", alertdatetime);
		cv.put("eventmarkcal", markcal);
		cv.put("eventvoice", voice);
		ContentResolver cr = mContext.getContentResolver();

		Uri uri = EventTableMetaData.CONTENT_URI;
		Log.d(tag, "insert uri:" + uri);
		Uri insertedUri = cr.insert(uri, cv);
		Log.d(tag, "inserted uri:" + insertedUri);
		reportString("Inserted Uri:"+ insertedUri);

	}

	/**
	 * Overwrites all seven columns of the row whose _id matches; if no row has that id, nothing
	 * changes and no error is raised.
	 */
	public void updateEvent(int eventid, int date, int time, String content, String alert, long alertdatetime, String markcal, String voice) {

		Log.d(tag,"Update an event");
		ContentValues cv = new ContentValues();
		cv.put("eventdate", date);
		cv.put("eventtime", time);
		cv.put("eventcontent", content);
		cv.put("eventalert", alert);
		cv.put("eventalertdatetime", alertdatetime);
		cv.put("eventmarkcal", markcal);
		cv.put("eventvoice", voice);

		ContentResolver cr = mContext.getContentResolver();
		Uri uri = EventTableMetaData.CONTENT_URI;
		Log.d(tag, "update uri:" + uri);
		cr.update(uri, cv, "_id=?", new String[] { String.valueOf(eventid) });

	}

	public void updateEvent(EventItem ev) {
		this.updateEvent(ev.eventID, ev.eventDate, ev.eventTime, ev.eventContent, ev.eventAlert, ev.eventAlertDateTime, ev.markCal, ev.eventVoice);
	}

	/**
	 * Counts the rows, then deletes the URI with that count appended as its last path segment, so
	 * with 5 rows it deletes CONTENT_URI/5, and reports the count again afterwards.
	 */
	public void removeEvent() {

		int i = getCount();
		ContentResolver cr = mContext.getContentResolver();
		Uri uri = EventTableMetaData.CONTENT_URI;

		uri = Uri.withAppendedPath(uri, Integer.toString(i));
		reportString("Del Uri:" + uri);
		cr.delete(uri, null, null);

		reportString("Newcount:" + getCount());

	}

	public void removeEvent(int eventid) {

		ContentResolver cr = mContext.getContentResolver();
		Uri uri = EventTableMetaData.CONTENT_URI;
		cr.delete(uri, "_id=?", new String[] { String.valueOf(eventid) });

	}

	public void showEvents() {

		// cursor method
		Uri uri = EventTableMetaData.CONTENT_URI;
		// Reports the column indexes, then one line per row, then the total row count.
		Cursor c = mContext.getContentResolver().query(uri, null, null, null, null);
		int ieventid = c.getColumnIndex("_id");
		int ieventdate = c.getColumnIndex("eventdate");
		int ieventtime = c.getColumnIndex("eventtime");
		int ieventcontent = c.getColumnIndex("eventcontent");
		int ialert = c.getColumnIndex("eventalert");
		reportString("eventid,eventcontent,eventalert:" + ieventid + ieventcontent + ialert);
		c.moveToFirst();

		while (!c.isAfterLast()) {

			String id = c.getString(1);
			int eventid = c.getInt(ieventid);

			String eventcontent = c.getString(ieventcontent);
			String eventalert = c.getString(ialert);

			StringBuffer cbuf = new StringBuffer(id);

			cbuf.append(",").append(eventid);
			cbuf.append(",").append(eventcontent);
			cbuf.append(",").append(eventalert);

			reportString(cbuf.toString());
			c.moveToNext();

		}

		int numberOfRecords = c.getCount();
		reportString("Num of Records:" + numberOfRecords);
		c.close();

	}

	/**
	 * Runs a full unfiltered query just to read the row count, closing the cursor before
	 * returning.
	 */
	private int getCount() {
		Uri uri = EventTableMetaData.CONTENT_URI;
		ContentResolver cr = mContext.getContentResolver();
		Cursor c = cr.query(uri, null, null, null, null);
		int numberOfRecords = c.getCount();
		c.close();
		return numberOfRecords;

	}

	private void report(int stringid) {
		mReportTo.reportBack(tag, mContext.getString(stringid));
	}

	private void reportString(String s) {
		mReportTo.reportBack(tag, s);
	}

	private void reportString(String s, int stringid) {
		mReportTo.reportBack(tag, s);
		report(stringid);
	}

	/**
	 * The selection, arguments and sort order go straight to the provider. An empty result leaves
	 * the cursor after last at once and returns an empty Vector. Null text columns become "" and
	 * other text is trimmed, so callers get no null strings.
	 */
	public Vector<EventItem> getEvents(String sel, String[] selArg, String sortOrder) {

		Uri uri = EventTableMetaData.CONTENT_URI;
		ContentResolver cr = mContext.getContentResolver();
		Cursor c = cr.query(uri, null, sel, selArg, sortOrder);

		int ieventid = c.getColumnIndex("_id");
		int ieventdate = c.getColumnIndex("eventdate");
		int ieventtime = c.getColumnIndex("eventtime");
		int ieventcontent = c.getColumnIndex("eventcontent");
		int ialert = c.getColumnIndex("eventalert");
		int ialertdatetime = c.getColumnIndex("eventalertdatetime");
		int ieventmarkcal = c.getColumnIndex("eventmarkcal");
		int ieventvoice = c.getColumnIndex("eventvoice");

		Vector<EventItem> vEventItems = new Vector<EventItem>();
		EventItem evItem = null;

		c.moveToFirst();

		while (!c.isAfterLast()) {
			evItem = new EventItem();
			evItem.eventID = c.getInt(ieventid);
			evItem.eventDate = c.getInt(ieventdate);
			evItem.eventTime = c.getInt(ieventtime);
			evItem.eventContent = trimString(c.getString(ieventcontent));
			evItem.eventAlert = trimString(c.getString(ialert));
			evItem.eventAlertDateTime = c.getLong(ialertdatetime);
			evItem.markCal = trimString(c.getString(ieventmarkcal));
			evItem.eventVoice = trimString(c.getString(ieventvoice));
			vEventItems.add(evItem);
			c.moveToNext();
		}
		c.close();
		return vEventItems;
	}

	/**
	 * Loads every event in date and time order and filters in memory rather than in the query.
	 */
	public Vector<EventItem> getEventByMonth(int year, int month) {

		String sel = null;
		String[] selArg = null;
		String sortOrder = "eventdate ASC, eventtime ASC";
		Vector<EventItem> events = getEvents(sel, selArg, sortOrder);

		Log.v(tag, "getEventByMonth " + events.size());
		EventItem ev;

		Vector<EventItem> outEvents = new Vector<EventItem>();
		if (events != null) {
			for (int i = 0; i < events.size(); i++) {
				ev = events.get(i);
				Log.v(tag, "getEventByMonth " + i + "," + ev.eventDate);

				// eventDate is stored as yyyyMMdd
				int evYear = ev.eventDate / 10000;
				int evMonth = (ev.eventDate / 100) % 100;

				//future event, no need check more events, return out events
				if(evYear >year) return outEvents ;
				else if(evYear == year) {
					if(evMonth > month) return outEvents ;
					else if (evMonth == month)  outEvents.add(ev);
					else continue;
				}
				else continue;

			}
		}
		return outEvents;

	}

	public Vector<EventItem> getEventByDate(int date) {
		String sel = "eventdate=?";
		String[] selArg = new String[] { String.valueOf(date) };
		String sortOrder = "eventtime ASC";

		return getEvents(sel, selArg, sortOrder);

	}

	/**
	 * Only events whose alert time is above zero, earliest alert first.
	 */
	public Vector<EventItem> getEventByAlertDateTime() {
		String sel = "eventalertdatetime>?";
		String[] selArg = new String[] { String.valueOf(0) };
		String sortOrder = "eventalertdatetime ASC";

		return getEvents(sel, selArg, sortOrder);

	}

	/**
	 * Only events whose markCal column is exactly "Y".
	 */
	public Vector<EventItem> getEventByMarkCal() {
		String sel = "eventmarkcal=?";
		String[] selArg = new String[] { "Y" };
		String sortOrder = "eventdate ASC, eventtime ASC";

		return getEvents(sel, selArg, sortOrder);

	}

	public Vector<EventItem> getAllEvents() {

		String sel = null;
		String[] selArg = null;
		String sortOrder = "eventdate ASC, eventtime ASC";

		return getEvents(sel, selArg, sortOrder);

	}

	public Vector<EventItem> getEventByRange(int startDate, int endDate) {

		// Both ends are inclusive; yyyyMMdd ints order the same way as the dates, so 20140301 to
		// 20140331 covers March 2014.
		String sel = "eventdate>=? AND eventdate <=?";
		String[] selArg = new String[] { String.valueOf(startDate), String.valueOf(endDate) };
		String sortOrder = "eventdate ASC, eventtime ASC";

		return getEvents(sel, selArg, sortOrder);

	}

	public EventItem getEventByID(int eventid) {
		String sel = "_id =?";
		String[] selArg = new String[] { String.valueOf(eventid) };

		Vector<EventItem> events = getEvents(sel, selArg, null);
		// Returns the first match, or null when no row has that id.
		return events != null && !events.isEmpty() ? events.get(0) : null;
	}

	/**
	 * Turns a null column value into "" and trims anything else.
	 */
	private String trimString(String str) {
		return str == null ? "" : str.trim();
	}

}
