package app.ui

import android.database.sqlite.SQLiteDatabase

/**
 * A write of the launcher database: kind 5 writes an item's [UpdateJob]; kind 15 adds, or writes again, each of
 * the pending apps, a list of pairs of their key and label.
 */
class DaoBlock(val kind: Int, private val dao: LauncherDao, private val data: Any) : (SQLiteDatabase) -> Any? {
    override fun invoke(connection: SQLiteDatabase): Any? {
        if (kind == 5) {
            dao.update(connection, data as UpdateJob)
            return Unit
        }
        // Any kind other than 5 is read as the app list; data of another type throws
        // ClassCastException.
        for (app in data as List<*>) {
            val (key, label) = app as Pair<*, *>
            dao.upsert(connection, key as AppKey, label as String)
        }
        return Unit
    }
}
