/*
 * Puts the text in the header view while it is invisible, suspends 600 ms, then starts an 800 ms
 * reveal animator on it; invoke returns once the animator starts, without waiting for it to end.
 */
package app.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import dralalio.launcher.R
import kotlinx.coroutines.delay

class HeaderTextReveal(
    private val view: View,
    private val text: String,
) {
    suspend operator fun invoke() {
        val textView = view.findViewById<AppCompatTextView>(R.id.header_text_view)!!

        textView.text = text
        // INVISIBLE keeps the view's layout space, so its height can still be read later.
        textView.visibility = View.INVISIBLE

        // Initial delay before the animation starts (in ms)
        delay(600L)

        // Start animation
        val animator = ViewAnimations.createReveal(textView, 0, textView.height / 2).apply {
            addListener(ViewAnimatorListener(4, textView))
            duration = 800
        }

        animator.start()
    }
}
