/*
 * Checks how DotsIndicatorScrollListener fades a page indicator with the list's scroll state.
 * Dragging brings the selected-dot drawable to alpha 127 and keeps the dots visible. Going idle
 * first fades the drawable to 0 within 500 ms, while the dots stay visible. The dots themselves
 * fade out only within the following second. The main looper is advanced by fixed times to step
 * through these animations.
 */
package app.ui

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DotsIndicatorScrollListenerTest {

    /**
     * Stops the global Koin context that the activity's setup used, so it does not carry over
     * after this test.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun dotsShowWhileDraggingAndHideAfterTheListSettles() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val dots = WormDotsIndicator(activity)
        // Attaches the indicator to the activity's content so it animates as a view in the window.
        activity.contentView.addView(dots)
        // The selected drawable starts fully transparent, so 127 after dragging comes from the
        // listener.
        val selected = GradientDrawable().apply { alpha = 0 }
        val list = RecyclerView(activity)
        val listener = DotsIndicatorScrollListener(selected, dots)

        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(127, selected.alpha)
        assertEquals(1f, dots.alpha, 0f)

        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // 500 ms after going idle, the drawable is already cleared while the dots are still fully
        // visible.
        assertEquals(0, selected.alpha)
        assertEquals(1f, dots.alpha, 0f)
        // Another 1000 ms, 1.5 s after idle in total, lets the dots fade out completely.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(0f, dots.alpha, 0f)
    }
}
