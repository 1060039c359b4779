package app.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle

/** Starts an item's activity for its user. */
interface ActivityStarter {
    /**
     * The intent, the bounds and the options may each be null.
     */
    fun startActivity(key: ComponentKey, intent: Intent?, sourceBounds: Rect?, options: Bundle?)
}
