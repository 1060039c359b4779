package app.ui

import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.view.View

/** Launch options that open an activity out of the view that was tapped. */
object LaunchOptionsHelper {
    /**
     * Scales up from the view's full bounds, starting at its top-left corner.
     */
    @JvmStatic
    fun fromView(context: Context, view: View): Bundle =
        ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.width, view.height).toBundle()
}
