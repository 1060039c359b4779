package app.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

/** Gives pro as a gift for a session: the gift is stored as a gift record (CaseDispatcher 21) with the account's session. */
public final class GiftController {
    public final GiftRecordStore store;
    public final SQLiteOpenHelper database;
    public final AccountStore accounts;

    public GiftController(GiftRecordStore store, SQLiteOpenHelper database, AccountStore accounts) {
        this.store = store;
        this.database = database;
        this.accounts = accounts;
    }

    public void give(SessionSource session) {
        ContentValues values = new ContentValues();
        values.put("session", accounts.fetch(session));
        // Milliseconds since the epoch, from the device clock.
        values.put("timestamp", System.currentTimeMillis());
        // Case 21 of CaseDispatcher inserts the gift record through the store, in the database
        // that this controller holds.
        DatabaseAccess.performBlocking(database, false, true, new CaseDispatcher(21, store, new GiftRecord(values)));
    }
}
