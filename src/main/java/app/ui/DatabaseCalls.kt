package app.ui

/**
 * perform ignores db, readOnly and inTransaction; block runs in the caller's coroutine context.
 */
object DatabaseCalls {
    /** Runs [block] against [db]. */
    suspend fun perform(block: suspend () -> Unit, db: Any, readOnly: Boolean, inTransaction: Boolean) = block()
}
