package app.ui;

import android.content.ContentValues;

/** A stored gift of pro: its row's columns. */
public final class GiftRecord {
    /**
     * Keys are column names; GiftController fills session and timestamp.
     */
    public final ContentValues values;

    public GiftRecord(ContentValues values) {
        this.values = values;
    }
}
