package app.ui

import kotlinx.coroutines.flow.MutableSharedFlow

/** The launcher's shared state: requests to reload the home screen. */
class LauncherStateImpl {
    /**
     * With no replay, a request sent while nothing collects is lost.
     */
    val reloadRequests = MutableSharedFlow<Boolean>()
}
