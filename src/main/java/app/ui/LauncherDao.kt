package app.ui

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import dralalio.launcher.savesystem.Database

/** The writes to the launcher database's app rows. */
class LauncherDao(val database: Database) {

    /** The writers of whole rows (CaseDispatcher 25 to 27): inserts replace the row of the same app, an update goes by id. */
    @JvmField val insertAdapter = EntityAdapter<AppEntry>("apps", ::rowOf)
    /**
     * The bulk and update writers are the same adapter object, so all three build their rows with
     * rowOf.
     */
    @JvmField val bulkInsertAdapter = insertAdapter
    @JvmField val updateAdapter = insertAdapter

    /** Adds the app, or gives its row the app's label and shows it again. */
    fun upsert(connection: SQLiteDatabase, key: AppKey, label: String) {
        val values = ContentValues()
        values.put("label", label)
        values.put("hidden", 0)
        values.put("disabled", 0)
        // A new row is inserted only when no row matches the app's package, class and user, since
        // update returns the count of changed rows.
        if (connection.update("apps", values, WHERE_KEY, keyArgs(key)) == 0) {
            val entry = AppEntry(0, key.componentName.packageName, key.componentName.className, key.user, label, 0, 0L, null, false, false)
            CaseDispatcher(27, this, entry).invoke(connection)
        }
    }

    /** Gives the item's row the job's time of use and flags. */
    fun update(connection: SQLiteDatabase, job: UpdateJob) {
        val values = ContentValues()
        values.put("lastUsed", job.time)
        values.put("flags", job.flags)
        // This update matches the row by id, taken from the key's subId, and not by package, class
        // and user.
        connection.update("apps", values, "id = ?", arrayOf(job.key.subId.toString()))
    }

    fun remove(connection: SQLiteDatabase, key: AppKey) {
        connection.delete("apps", WHERE_KEY, keyArgs(key))
    }

    /** Sets the row's hidden or disabled column. */
    fun mark(connection: SQLiteDatabase, key: AppKey, column: String) {
        val values = ContentValues()
        values.put(column, 1)
        connection.update("apps", values, WHERE_KEY, keyArgs(key))
    }

    private fun rowOf(entry: AppEntry) = ContentValues().apply {
        // An id of 0 or less is left out of the row, so an insert such as the one in upsert gets a
        // new id from the database.
        if (entry.id > 0) put("id", entry.id)
        put("packageName", entry.packageName)
        put("className", entry.className)
        put("user", entry.user)
        put("label", entry.label)
        put("flags", entry.flags)
        put("lastUsed", entry.lastUsed)
        put("rank", entry.rank)
        put("hidden", entry.hidden)
        put("disabled", entry.disabled)
        put("customLabel", entry.customLabel)
    }

    /**
     * The order must follow the placeholders of WHERE_KEY: package, class, then user.
     */
    private fun keyArgs(key: AppKey) =
        arrayOf(key.componentName.packageName, key.componentName.className, key.user.toString())

    private companion object {
        const val WHERE_KEY = "packageName = ? AND className = ? AND user = ?"
    }
}
