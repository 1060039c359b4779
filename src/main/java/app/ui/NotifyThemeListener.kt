package app.ui

/**
 * Notify theme listener
 */
suspend fun ThemeListener.notifyThemeListener() {
    // Runs on the caller's coroutine, so the caller waits until the listener finishes.
    onThemeChanged()
}
