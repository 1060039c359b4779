package app.ui

/** Where the app-category database's bytes are read from, in an access mode (see describeAccessState). */
fun interface SuspendDataSource {
    /**
     * A failed read can come back as a failed Result.
     */
    suspend fun read(accessMode: Int): Result<Any?>
}
