package com.app.TWCalendarOnly2014;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of EventManager's list: the date and time, the event's text and a delete control that asks
 * EventManager.myHandler to delete the row's event. Item ids stay the row positions.
 */
public class EventManagerListAdapter extends ArrayAdapter<EventManagerRowData> {

	public EventManagerListAdapter(Context context, int resource, int textViewResourceId, List<EventManagerRowData> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates or reuses the row. The title and detail are then overwritten
		// from the row data.
		View row = super.getView(position, convertView, parent);
		final EventManagerRowData rd = getItem(position);
		((TextView) row.findViewById(R.id.title)).setText(rd.mTitle);
		((TextView) row.findViewById(R.id.detail)).setText(rd.mDetail);
		Button btnDelete = (Button) row.findViewById(R.id.btnDelete);
		btnDelete.setText(Util.selLang("Delete", "刪除", "删除"));
		// A fresh listener on every bind means a recycled row deletes the event it shows now, not
		// the one it showed before.
		btnDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Message m = new Message();
				m.what = Global.MSG_DELETE_RECORD;
				// The event id travels in arg2. This relies on EventManager.myHandler having been
				// set.
				m.arg2 = rd.mEventID;
				EventManager.myHandler.sendMessage(m);
			}
		});
		return row;
	}
}
