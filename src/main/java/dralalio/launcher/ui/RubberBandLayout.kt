package dralalio.launcher.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds a list and stretches it away from an edge that is pulled past, springing back on release. */
class RubberBandLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** [distance] is the pull as a share of the width, negative from the right edge. */
    fun pull(distance: Float) {
        // A full pull of 1 moves the list a quarter of its width, so 0.4 on a 1000 px layout gives
        // 100 px.
        translationX = distance * width / 4
    }

    fun release() {
        if (translationX != 0f) animate().translationX(0f)
    }
}
