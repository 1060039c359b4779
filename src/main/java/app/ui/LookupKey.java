package app.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/** Finds a stored channel row by its time, name and channel id: gives the row's id, or null. */
public final class LookupKey implements Function1<SQLiteDatabase, Long> {
    public final long timestamp;
    public final String name;
    public final String channelKey;

    public LookupKey(long timestamp, String name, String channelKey) {
        this.timestamp = timestamp;
        this.name = name;
        this.channelKey = channelKey;
    }

    @Override
    public Long invoke(SQLiteDatabase connection) {
        // A channel may have no name or id; those match rows that have none either.
        ArrayList<String> args = new ArrayList<>();
        args.add(String.valueOf(timestamp));
        // Placeholders and arguments are added in the same order: the timestamp, then the name and
        // channelId only when they are not null.
        String where = "timestamp = ?" + match("name", name, args) + match("channelId", channelKey, args);
        try (Cursor cursor = connection.rawQuery("SELECT id FROM channels WHERE " + where, args.toArray(new String[0]))) {
            // Gives the id of the first matching row, or null if none match. The cursor is closed
            // either way.
            return cursor.moveToFirst() ? cursor.getLong(0) : null;
        }
    }

    private static String match(String column, String value, ArrayList<String> args) {
        if (value == null) {
            // In SQL, = never matches NULL, so a missing value has to be matched with IS NULL.
            return " AND " + column + " IS NULL";
        }
        args.add(value);
        return " AND " + column + " = ?";
    }
}
