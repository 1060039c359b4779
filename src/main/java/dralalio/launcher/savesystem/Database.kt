package dralalio.launcher.savesystem

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.ui.DatabaseProvider

/** The launcher's saved-items database: the apps of the app list, one row per app and user profile; the gifts of pro given. */
class Database(context: Context) : SQLiteOpenHelper(context, "launcher.db", null, 1), DatabaseProvider {

    /**
     * SQLiteOpenHelper runs this only when the file has no tables yet, so a change to these
     * statements never reaches an existing database.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // One row per component and user: a second row with the same packageName, className and
        // user breaks the UNIQUE rule.
        db.execSQL(
            "CREATE TABLE apps (id INTEGER PRIMARY KEY AUTOINCREMENT, packageName TEXT NOT NULL, " +
                "className TEXT NOT NULL, user INTEGER NOT NULL, label TEXT NOT NULL, " +
                "flags INTEGER NOT NULL DEFAULT 0, lastUsed INTEGER NOT NULL DEFAULT 0, rank INTEGER, " +
                "hidden INTEGER NOT NULL DEFAULT 0, disabled INTEGER NOT NULL DEFAULT 0, customLabel TEXT, " +
                "UNIQUE (packageName, className, user))"
        )
        db.execSQL("CREATE TABLE gifts (id INTEGER PRIMARY KEY AUTOINCREMENT, session TEXT, timestamp INTEGER NOT NULL)")
    }

    /**
     * The schema is at version 1, so there is nothing to migrate and upgrades leave the tables as
     * they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
