/*
 * Stores calendar events in one SQLite table and serves them through the content provider methods.
 * A UriMatcher tells the whole-table URI from a single-row URI; where and whereArgs turn a row URI
 * into an id condition placed before the caller's selection, so query, update and delete share one
 * path. insert and update stamp creation and modification times, every write notifies observers,
 * and query registers its cursor on the queried URI so lists watching it reload. An unknown URI
 * throws IllegalArgumentException from match.
 */
package com.app.TWCalendarOnly2014;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.app.TWCalendarOnly2014.EventProviderMetaData.EventTableMetaData;

/**
 * The event content provider behind DataProvider: one SQLite table, reached as
 * content://AUTHORITY/events or content://AUTHORITY/events/#.
 */
public class EventProvider extends ContentProvider {
	private static final int EVENTS = 1;
	private static final int EVENT_ID = 2;
	/**
	 * "#" matches only a numeric segment, so events/abc resolves to NO_MATCH and is rejected.
	 */
	private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		sUriMatcher.addURI(EventProviderMetaData.AUTHORITY, "events", EVENTS);
		sUriMatcher.addURI(EventProviderMetaData.AUTHORITY, "events/#", EVENT_ID);
	}

	/**
	 * Built in onCreate; the database file is opened on the first getReadableDatabase or
	 * getWritableDatabase call.
	 */
	private DatabaseHelper mOpenHelper;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, EventProviderMetaData.DATABASE_NAME, null, EventProviderMetaData.DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// An INTEGER PRIMARY KEY column is SQLite's rowid, so the rowId returned by insert is
			// the event's _ID.
			db.execSQL("CREATE TABLE " + EventTableMetaData.TABLE_NAME + " ("
					+ EventTableMetaData._ID + " INTEGER PRIMARY KEY,"
					+ EventTableMetaData.EVENT_DATE + " INTEGER,"
					+ EventTableMetaData.EVENT_TIME + " INTEGER,"
					+ EventTableMetaData.EVENT_CONTENT + " TEXT,"
					+ EventTableMetaData.EVENT_ALERT + " TEXT,"
					+ EventTableMetaData.EVENT_ALERT_DATETIME + " INTEGER,"
					+ EventTableMetaData.EVENT_MARKCAL + " TEXT,"
					+ EventTableMetaData.EVENT_VOICE + " TEXT,"
					+ EventTableMetaData.CREATED_DATE + " INTEGER,"
					+ EventTableMetaData.MODIFIED_DATE + " INTEGER);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops the table, and every stored event with it, before
			// recreating it.
			db.execSQL("DROP TABLE IF EXISTS " + EventTableMetaData.TABLE_NAME);
			onCreate(db);
		}
	}

	@Override
	public boolean onCreate() {
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		// match throws for unknown URIs first, so the second branch covers only EVENT_ID.
		return match(uri) == EVENTS ? EventTableMetaData.CONTENT_TYPE : EventTableMetaData.CONTENT_ITEM_TYPE;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// A null or empty sort order falls back to DEFAULT_SORT_ORDER.
		String orderBy = TextUtils.isEmpty(sortOrder) ? EventTableMetaData.DEFAULT_SORT_ORDER : sortOrder;
		Cursor c = mOpenHelper.getReadableDatabase().query(EventTableMetaData.TABLE_NAME, projection,
				where(uri, selection), whereArgs(uri, selectionArgs), null, null, orderBy);
		// Ties the cursor to this URI, so a notifyChange on it or on a row below it tells the
		// cursor's observers.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// Only the table URI accepts inserts; a row URI such as events/5 is rejected.
		if (match(uri) != EVENTS) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Works on a copy so the timestamps added below do not change the caller's values.
		ContentValues values = new ContentValues(initialValues);
		Long now = Long.valueOf(System.currentTimeMillis());
		// Timestamps supplied by the caller win; only missing ones get the current time.
		if (!values.containsKey(EventTableMetaData.CREATED_DATE)) {
			values.put(EventTableMetaData.CREATED_DATE, now);
		}
		if (!values.containsKey(EventTableMetaData.MODIFIED_DATE)) {
			values.put(EventTableMetaData.MODIFIED_DATE, now);
		}
		long rowId = mOpenHelper.getWritableDatabase().insert(EventTableMetaData.TABLE_NAME, null, values);
		// SQLiteDatabase.insert returns -1 on failure, which becomes an SQLException here.
		if (rowId < 0) {
			throw new SQLException("Failed to insert row into " + uri);
		}
		// Observers are told about the new row's own URI, which also reaches those watching the
		// table URI.
		Uri insertedUri = ContentUris.withAppendedId(EventTableMetaData.CONTENT_URI, rowId);
		getContext().getContentResolver().notifyChange(insertedUri, null);
		return insertedUri;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		ContentValues updated = new ContentValues(values);
		// The modification time is always overwritten, even when the caller supplied one.
		updated.put(EventTableMetaData.MODIFIED_DATE, Long.valueOf(System.currentTimeMillis()));
		int count = mOpenHelper.getWritableDatabase().update(EventTableMetaData.TABLE_NAME, updated,
				where(uri, selection), whereArgs(uri, selectionArgs));
		// Observers are notified even when no row matched and count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = mOpenHelper.getWritableDatabase().delete(EventTableMetaData.TABLE_NAME,
				where(uri, selection), whereArgs(uri, selectionArgs));
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	private static int match(Uri uri) {
		int match = sUriMatcher.match(uri);
		if (match == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return match;
	}

	/**
	 * An item URI adds its id as the first argument of the selection.
	 */
	private static String where(Uri uri, String selection) {
		if (match(uri) == EVENTS) {
			return selection;
		}
		// Example: events/7 with selection EVENT_DATE=? becomes "_id=? AND (EVENT_DATE=?)"; the
		// parentheses keep an OR in the caller's selection from bypassing the id test.
		return EventTableMetaData._ID + "=?" + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")");
	}

	private static String[] whereArgs(Uri uri, String[] selectionArgs) {
		if (match(uri) == EVENTS) {
			return selectionArgs;
		}
		// Example: events/7 with arguments {"20"} gives {"7", "20"}; null arguments give {"7"},
		// matching the single placeholder from where.
		int n = selectionArgs == null ? 0 : selectionArgs.length;
		String[] args = new String[n + 1];
		args[0] = uri.getLastPathSegment();
		for (int i = 0; i < n; i++) {
			args[i + 1] = selectionArgs[i];
		}
		return args;
	}
}
