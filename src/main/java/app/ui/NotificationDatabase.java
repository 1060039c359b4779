/*
 * Creates the database holding stored channels and the notifications posted to them, at schema
 * version 1. A notification row points at its channel through the channel's row id.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The stored notifications and their channels. */
public final class NotificationDatabase extends SQLiteOpenHelper {

    public NotificationDatabase(Context context) {
        super(context, "notifications.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is assigned by SQLite when a row is inserted without one.
        db.execSQL("CREATE TABLE channels (id INTEGER PRIMARY KEY AUTOINCREMENT, channelId TEXT, name TEXT, "
                + "description TEXT, groupKey TEXT, timestamp INTEGER NOT NULL, local INTEGER NOT NULL)");
        // A notification's key is unique, so a second row with the same key conflicts.
        db.execSQL("CREATE TABLE notifications (key TEXT PRIMARY KEY, id INTEGER NOT NULL, "
                + "channel INTEGER NOT NULL REFERENCES channels(id), category TEXT NOT NULL, priority INTEGER NOT NULL, flags INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
