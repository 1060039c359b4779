/*
 * Runs a block on a SQLite connection, either straight or inside a transaction. performBlocking
 * does the work on the calling thread. performSuspending moves the same call to the IO dispatcher,
 * so callers on the main thread are not blocked.
 */
package app.ui

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs a block on a database's connection (the launcher database's, mostly), read-only or for writing, in a transaction when asked. */
object DatabaseAccess {

    @JvmStatic
    fun performBlocking(db: SQLiteOpenHelper, readOnly: Boolean, inTransaction: Boolean, block: (SQLiteDatabase) -> Any?): Any? {
        val connection = if (readOnly) db.readableDatabase else db.writableDatabase
        // Without a transaction, the block's result or exception passes straight back to the
        // caller.
        if (!inTransaction) return block(connection)
        connection.beginTransaction()
        try {
            val result = block(connection)
            // This is reached only when the block returns. If it throws, endTransaction in the
            // finally block rolls the writes back.
            connection.setTransactionSuccessful()
            return result
        } finally {
            connection.endTransaction()
        }
    }

    /**
     * The block comes first here, unlike performBlocking's argument order.
     */
    suspend fun performSuspending(block: (SQLiteDatabase) -> Any?, db: SQLiteOpenHelper, readOnly: Boolean, inTransaction: Boolean): Any? =
        withContext(Dispatchers.IO) { performBlocking(db, readOnly, inTransaction, block) }
}
