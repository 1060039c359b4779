/*
 * Suspending check that asks the repository whether the given key is accepted.
 */
package app.ui

suspend fun acceptedCheckSuspendLambda(repository: SourceRepository, key: String): Boolean =
    repository.isAccepted(key)
