/*
 * Binds each calendar list row from a separate list of year/month/day maps rather than from the
 * data given to SimpleAdapter. For a position, getView reads that entry's date, turns it into a
 * date label, a weekday label and a day-of-year index, then looks up the holiday name and colour
 * for that index in HolidayList. The ViewHolder, kept in the row's tag, saves the child lookups
 * for recycled rows. SimpleAdapter sizes the list from the data passed to super, so list_data
 * needs an entry for every position of that data.
 */
package com.app.TWCalendarOnly2014;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomAdapter extends SimpleAdapter {

	private static final String TAG = "CustomAdapter";
	/**
	 * Indexed by list position; each map needs "year", "month" and "day", because unboxing a
	 * missing key into an int throws a NullPointerException.
	 */
	private ArrayList<HashMap<String, Integer>> monthHolidayList;
	private LayoutInflater mInflater;
	private Context mContext;

	public CustomAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to, ArrayList<HashMap<String, Integer>> list_data) {
		super(context, data, resource, from, to);
		monthHolidayList = list_data;
		mContext = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View vi = convertView;

		// Recycle existing view if passed as parameter
		// This will save memory and time on Android
		// This only works if the base layout for all classes are exactly the
		// same

		if (vi == null) {

			// Only fresh rows are inflated; storing the holder as the tag lets a recycled row skip
			// the findViewById calls.
			vi = mInflater.inflate(R.layout.listitem, null);
			holder = new ViewHolder(vi);
			vi.setTag(holder);

		} else {

			holder = (ViewHolder) vi.getTag();
		}

		HashMap<String, Integer> thismonthdata = this.monthHolidayList.get(position);

		int iYear = thismonthdata.get("year");
		int iMonth = thismonthdata.get("month");
		int iDay = thismonthdata.get("day");
		Util.convYMDtoDDMMM(iYear, iMonth, iDay);
		String sMDate = Util.convtoDDMMM(iYear, iMonth, iDay);
		// The day-of-year value is the single key for both the holiday text and its colour below.
		int doy=Util.convDayOfYear(iYear, iDay, iMonth);
		String sWeekday = Util.convMDtoWeekdayY(iYear, iMonth, iDay);
		String sHoliday = HolidayList.get(doy);
		// The colour goes on the weekday and date texts only; the holiday text keeps its layout
		// colour.
		int iColor = HolidayList.getColor(doy);

		TextView weekdaytv = holder.getWeekday();
		weekdaytv.setText(sWeekday);
		weekdaytv.setTextColor(iColor);
		// Each text view carries its row position in its tag.
		weekdaytv.setTag(new Integer(position));

		TextView datetv = holder.getDate();
		datetv.setText(sMDate);
		datetv.setTextColor(iColor);
		datetv.setTag(new Integer(position));

		TextView holidaytv = holder.getHoliday();
		holidaytv.setText(sHoliday);
		holidaytv.setTag(new Integer(position));

		return vi;
	}

	/**
	 * Finds each child view on the first getter call and caches it, so later calls on a recycled
	 * row return the stored view.
	 */
	private class ViewHolder {
		private View mRow;
		private TextView weekday = null;
		private TextView date = null;
		private TextView holiday = null;

		public ViewHolder(View row) {
			mRow = row;
		}

		public TextView getWeekday() {
			if (null == weekday) {
				weekday = (TextView) mRow.findViewById(R.id.weekday);
			}
			return weekday;
		}

		public TextView getDate() {
			if (null == date) {
				date = (TextView) mRow.findViewById(R.id.date);
			}
			return date;
		}

		public TextView getHoliday() {
			if (null == holiday) {
				holiday = (TextView) mRow.findViewById(R.id.holiday);
			}
			return holiday;
		}

	}
}
