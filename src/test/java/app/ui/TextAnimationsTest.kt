/*
 * Runs three of the home screen's text animations on a Robolectric activity, moving the paused
 * main looper's clock forward so they can finish. Each coroutine is launched in a MainScope, so
 * its delays and animation frames only run when idle advances time. The tests cover the header
 * title swap, the delayed header text reveal and a carousel whose caption changes over time.
 */
package app.ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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
class TextAnimationsTest {

    @After
    fun stop() = stopKoin()
    /**
     * A fresh home activity for each test instance gives a content view to attach the test's own
     * views to.
     */
    private val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val scope = MainScope()

    /**
     * Moves the main looper's clock forward by millis, running each task and delay that falls due
     * within that time.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun titleSwapSlidesTheNewTextsIn() {
        val title = TextView(activity).apply { text = "Old title" }
        val subtitle = TextView(activity).apply { text = "Old subtitle" }
        activity.contentView.addView(title)
        activity.contentView.addView(subtitle)
        val header = HeaderViews(activity.contentView, title, subtitle)

        // The swap gets an empty TextBinder object. After 1000 ms both texts must be replaced, and
        // the title must be at full alpha with no vertical offset, which is where the slide-in
        // ends.
        scope.launch { TextSwapAnimator(header, "New title", "New subtitle", false, object : TextBinder {}, true).swap() }
        idle(1000)

        assertEquals("New title", title.text.toString())
        assertEquals("New subtitle", subtitle.text.toString())
        assertEquals(1f, title.alpha, 0f)
        assertEquals(0f, title.translationY, 0f)
    }

    @Test
    fun headerTextIsRevealedAfterItsDelay() {
        val header = AppCompatTextView(activity).apply { id = R.id.header_text_view }
        activity.contentView.addView(header)

        scope.launch { HeaderTextReveal(activity.contentView, "Themes")() }
        // At 100 ms the header is still invisible, so the reveal waits longer than that before it
        // sets the text and shows the view.
        idle(100)
        assertEquals(View.INVISIBLE, header.visibility)
        idle(1000)

        assertEquals("Themes", header.text.toString())
        assertEquals(View.VISIBLE, header.visibility)
    }

    @Test
    fun carouselShowsEachCaptionInTurn() {
        val caption = TextView(activity)
        val image = ImageView(activity)
        activity.contentView.addView(caption)
        activity.contentView.addView(image)
        val items = listOf(CarouselItem("First", android.R.drawable.star_on), CarouselItem("Second", android.R.drawable.star_off))
        val carousel = CarouselCoroutine(caption, image, CarouselConfig(items), RetryRequest(0, activity), LinkedHashMap())

        scope.launch(Dispatchers.Main) { carousel.run(this) }
        idle(0)
        // The items load off the main thread.
        Thread.sleep(200)
        // Once the items have loaded, 700 ms is enough to show the first caption, and a further
        // 3000 ms brings in the second.
        idle(700)
        assertEquals("First", caption.text.toString())
        idle(3000)
        assertEquals("Second", caption.text.toString())
        // The carousel keeps running inside the scope, so cancelling the scope stops it before the
        // test ends.
        scope.cancel()
    }
}
