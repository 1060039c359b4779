package app.ui

/**
 * Runs the sync step inside a coroutine.
 * @param source the SyncRepository whose syncer will be used
 */
internal suspend fun syncCoroutine(source: SyncRepository) {
  // Suspends until the syncer's sync step finishes.
  source.syncer.performSync()
}
