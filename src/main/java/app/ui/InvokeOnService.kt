/*
 * Hands the controller's handler a ToggleRunnable built around this controller.
 */
package app.ui

internal suspend fun SettingsController.invokeOnService() {
    this.handler.dispatch(ToggleRunnable(this))
}
