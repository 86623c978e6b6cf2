/*
 * Shared names for the events content provider and its database: authority, database name and
 * version, and the events table's URI, MIME types, column names and default sort order. The nested
 * class extends BaseColumns, so it also provides the standard _ID and _COUNT column names.
 */
package com.app.TWCalendarOnly2014;

import android.net.Uri;
import android.provider.BaseColumns;

public class EventProviderMetaData {
    public static final String AUTHORITY = "com.app.TWCalendarOnly2014.EventProvider";

    // This class cannot be instantiated
    private EventProviderMetaData() {
    }

    public static final int DATABASE_VERSION = 3;
    public static final String DATABASE_NAME = "hkcalevent.db";
    public static final String EVENTS_TABLE_NAME = "events";

    public static final class EventTableMetaData implements BaseColumns {
        // This class cannot be instantiated
        private EventTableMetaData() {}

        public static final String TABLE_NAME = "events";

        /**
         * Resolves to the authority followed by /events, the URI that addresses the whole events
         * table.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" +
                AUTHORITY + "/events");

        /**
         * The dir type describes a result with many rows, and CONTENT_ITEM_TYPE below describes a
         * single row.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.HKcalendarEvent.event";

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.HKcalendarEvent.event";

        /**
         * Orders rows by the modified column, most recently changed first.
         */
        public static final String DEFAULT_SORT_ORDER = "modified DESC";

        public static final String CREATED_DATE = "created";

        public static final String MODIFIED_DATE = "modified";

        public static final String EVENT_DATE = "eventdate";

        public static final String EVENT_TIME = "eventtime";

        public static final String EVENT_CONTENT = "eventcontent";

        public static final String EVENT_ALERT = "eventalert";

        public static final String EVENT_ALERT_DATETIME = "eventalertdatetime";

        public static final String EVENT_MARKCAL = "eventmarkcal";

        public static final String EVENT_VOICE = "eventvoice";
    }
}
