package app.ui

import android.content.Intent

/**
 * A controller's action, chosen by kind. Kind 12, the one that the built code makes, runs when a
 * user who is not pro opens a pro link: it opens the pro purchase screen. Kind 14 is a long press on a row of the usage
 * timeline: it opens the system's usage screen for the row's app.
 */
class IndexedAction(val kind: Int, val target: Any) : suspend () -> Unit {
    override suspend fun invoke() {
        // Kind 14 returns here. Every other kind is taken as the purchase case, and its target
        // must be a HostController.
        if (kind == 14) return (target as TimelineController).openAppUsage()
        val controller = target as HostController
        val intent = Intent().setClassName(controller.context, FeatureEnableAction.PURCHASE_SCREEN)
        IntentLauncher.launch(intent, controller.context, null)
    }
}
