/*
 * Requests an add-item answer from the activity's dispatch queue at most twice. It then either
 * starts the activity and adds the item, or only finishes.
 */
package app.ui

import dralalio.launcher.shortcut.AddItemActivity

internal suspend fun addItemFlow(
    activity: AddItemActivity,
) {
    val request = RequestType.ADD_ITEM
    // Taken before the first request, so the later timing check includes that request's duration.
    val startTimeMs = System.currentTimeMillis()

    var proceed: ResponseFlag? =
        activity.dispatchQueue().request(request, activity::dismissKeyguard)

    // A neutral first answer that passes the 1000 ms check is asked for once more.
    if (proceed == ResponseFlag.NEUTRAL &&
        MillisecondSpan.isTimedOut(startTimeMs, 1000L)
    ) {
        proceed = null
    }

    if (proceed == null) {
        proceed =
            activity.dispatchQueue().request(request, activity::dismissKeyguard)
    }

    // Any other answer, including null after both requests, only finishes the activity.
    if (proceed == ResponseFlag.POSITIVE) {
        activity.dispatchQueue().dispatch(AddItemActivity.START_ACTIVITY)
        activity.addItem()
        activity.finish()
    } else {
        activity.finish()
    }
}
