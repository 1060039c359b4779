package app.ui

import android.app.Activity
import android.content.Intent

/** Opens destinations from an activity. */
class Router(private val activity: Activity) {
    /**
     * Started from an activity, so the intent needs no new-task flag.
     */
    fun navigate(destination: Intent) {
        activity.startActivity(destination)
    }
}
