package app.ui;

import android.content.ContentValues;

/** A listener's stored entry: its row's columns. */
public final class ListenerEntry {
    public final ContentValues values;

    public ListenerEntry(ContentValues values) {
        // The values are stored by reference, so later changes to them show here.
        this.values = values;
    }
}
