package app.ui

/** Runs a repository's requests. */
interface RequestExecutor {
    /**
     * The result may be null; its type is up to the implementation.
     */
    suspend fun execute(kind: Int, request: UpdateRequest): Any?
}
