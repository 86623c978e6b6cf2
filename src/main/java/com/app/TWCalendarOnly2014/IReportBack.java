package com.app.TWCalendarOnly2014;

/**
 * Callback used by a dialog to return a result to its caller.
 */
public interface IReportBack {
    /**
     * Receive data from the dialog
     * 
     * @param tag - identifier if multiple source.
     * @param data - result
     */
    void reportBack(String tag, String data);
}
