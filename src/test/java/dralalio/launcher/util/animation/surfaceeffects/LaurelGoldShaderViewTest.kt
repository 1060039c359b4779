package dralalio.launcher.util.animation.surfaceeffects

import android.animation.ValueAnimator
import android.os.Looper
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaurelGoldShaderViewTest {

    @Test
    fun laurelGoldAnimatesWhileItsScreenIsResumed() {
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val view = LaurelGoldShaderView(screen.get(), Robolectric.buildAttributeSet().build())
        screen.get().contentView.addView(view, 300, 150)
        // The animator field is private, so it is read by reflection; renaming the field breaks
        // this test.
        val animatorField = LaurelGoldShaderView::class.java.getDeclaredField("animator").apply { isAccessible = true }
        fun animator() = animatorField.get(view) as ValueAnimator?
        // The bitmaps are made off the main thread once the view is laid out; then the animator
        // starts (Robolectric ends it on its next frames, so the main looper runs task by task).
        val looper = shadowOf(Looper.getMainLooper())
        // The loop sleeps only when the looper is idle, so a background task can finish; this is
        // capped at 1000 rounds of at most 10 ms.
        repeat(1000) { if (animator() == null) { if (looper.isIdle) Thread.sleep(10) else looper.runOneTask() } }

        // If the animator never appeared, this throws instead of failing the assertion.
        assertTrue(animator()!!.isStarted)
        screen.pause()
        assertTrue(animator()!!.isPaused)
        screen.resume()
        assertFalse(animator()!!.isPaused)
        screen.pause().stop().destroy()
        // Destroying the screen must release the animator, not just pause it.
        assertNull(animator())
    }
}
