/*
 * Holds one list row: its position, the date and time label, the event text and the event's
 * database ID, as EventManager fills it.
 */
package com.app.TWCalendarOnly2014;

public class EventManagerRowData {
    protected int mId;
    protected String mTitle;
    protected String mDetail;
    protected int mEventID;
    public EventManagerRowData(int id, String title, String detail, int eventID) {
        mId = id;
        mTitle = title;
        mDetail = detail;
        mEventID = eventID;
    }

    @Override
    public String toString() {
        return mId + " " + mTitle + " " + mDetail;
    }
}
