// Replacement for com.wickerlabs.logmanager.LogObject (the call-log library is not served): one
// call-log entry, with the members that LogsAdapter calls.
package com.wickerlabs.logmanager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

import java.util.Locale;

public class LogObject {
    private final Context context;
    private final String number;
    private final long date;
    private final int duration;
    private final int type;

    /** date in ms since the epoch, duration in seconds, type one of CallLog.Calls' types. */
    public LogObject(Context context, String number, long date, int duration, int type) {
        this.context = context;
        this.number = number;
        this.date = date;
        this.duration = duration;
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public String getCoolDuration() {
        return String.format(Locale.US, "%d mins %02d secs", duration / 60, duration % 60);
    }

    /** The contact's name for the number, from the contacts provider; else the number. */
    public String getContactName() {
        Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return number;
    }
}
