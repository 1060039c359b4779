package app.ui

import android.view.View

/** A link span's action; the code holds no body for kind [kind], so a tap does nothing. */
class SpanActions(val kind: Int) : (View) -> Unit {
    /**
     * A tap is ignored whatever the kind; the view is not read.
     */
    override fun invoke(view: View) {}
}
