package app.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

/** Gives pro as a gift for a session: the gift is stored as a gift record (CaseDispatcher 21). */
public final class GiftController {
    public final GiftRecordStore store;
    public final SQLiteOpenHelper database;

    public GiftController(GiftRecordStore store, SQLiteOpenHelper database) {
        this.store = store;
        this.database = database;
    }

    public void give(SessionSource session) {
        ContentValues values = new ContentValues();
        values.put("session", String.valueOf(session));
        values.put("timestamp", System.currentTimeMillis());
        DatabaseAccess.performBlocking(database, false, true, new CaseDispatcher(21, store, new GiftRecord(values)));
    }
}
