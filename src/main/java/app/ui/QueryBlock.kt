/*
 * Reads the apps table in one of two shapes: kind 6 gives a List of every row's id, and any other
 * kind gives an Array of AppEntry built from all eleven columns. Callers cast the Any result to
 * match the kind they asked for.
 */
package app.ui

import android.database.sqlite.SQLiteDatabase

/** A read of the launcher database; kind 6 reads the ids of the app rows, kind 19 every app row. */
class QueryBlock(val kind: Int) : (SQLiteDatabase) -> Any? {
    override fun invoke(connection: SQLiteDatabase): Any = if (kind == 6) {
        // The cursor's row count sets the size, and each element first moves the cursor one row on
        // from before the first row. `use` closes the cursor afterwards.
        connection.rawQuery("SELECT id FROM apps", null).use { cursor ->
            List(cursor.count) { cursor.moveToNext(); cursor.getInt(0) }
        }
    } else {
        connection.rawQuery(
            "SELECT id, packageName, className, user, label, flags, lastUsed, rank, hidden, disabled, customLabel FROM apps", null
        ).use { cursor ->
            Array(cursor.count) {
                cursor.moveToNext()
                // A NULL rank stays null. The hidden and disabled columns hold integers, and any
                // non-zero value reads as true.
                AppEntry(
                    cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                    cursor.getString(4), cursor.getInt(5), cursor.getLong(6),
                    if (cursor.isNull(7)) null else cursor.getInt(7), cursor.getInt(8) != 0, cursor.getInt(9) != 0,
                ).apply { customLabel = cursor.getString(10) }
            }
        }
    }
}
