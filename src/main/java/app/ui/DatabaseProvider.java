/*
 * Declares two ways to obtain a SQLite database: one for reading and one for writing.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {
    SQLiteDatabase getReadableDatabase();

    SQLiteDatabase getWritableDatabase();
}
