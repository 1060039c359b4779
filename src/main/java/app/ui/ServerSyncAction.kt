/*
 * Runs one server sync and reports whether it completed. It returns false when canSync() refuses,
 * or when sync throws an HTTP or connection exception.
 */
package app.ui

import dralalio.launcher.util.exception.HttpException
import dralalio.launcher.util.exception.ServerConnectionException
import kotlinx.coroutines.CoroutineScope

class ServerSyncAction(
    private val repository: ServerRepository
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        if (!repository.canSync()) {
            return false
        }

        try {
            repository.sync()
        } catch (e: HttpException) {
            // Only HTTP failures go to ErrorReporter; connection failures just return false.
            ErrorReporter.report(e)
            return false
        } catch (e: ServerConnectionException) {
            return false
        }

        return true
    }
}
