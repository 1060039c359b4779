package app.ui

// Without the flag, or once the state is ready, updates the controller directly; otherwise suspends until ready.
internal suspend fun ChannelScope.updateOrAwaitReady(checkFlag: Boolean, scope: ReadinessScope){
    // Unset flag skips the readiness check entirely.
    if (!checkFlag || scope.state.isReady()) {
        // Both the flag-off case and the ready case make this same call.
        scope.controller.update(true, 16)
    } else {
        // Not-ready with the flag set suspends here instead of updating the controller.
        scope.awaitReady()
    }
}
