package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Starts an action in a scope. */
object TaskLauncher {
    /**
     * Returns the Job, so callers can cancel or join the action.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, action: suspend () -> Unit) = scope.launch { action() }
}
