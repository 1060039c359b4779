package dralalio.launcher.screen

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** An extended action button that shows itself again after a scroll while [autoShow] is on. */
class CustomExtendedFab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ExtendedFloatingActionButton(context, attrs) {
    /**
     * On by default; turned off, a scroll leaves the button as it was.
     */
    var autoShow = true
}
