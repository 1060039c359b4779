/*
 * Checks that CrossfadeDrawable animates only when the picture really changes. A counting
 * Drawable.Callback reveals how often the drawable redraws. The main looper is advanced by hand so
 * that animation frames run. The first call sets a starting picture, and its invalidations are
 * then discarded. An equal picture must cause one redraw. A different picture under the same key
 * must animate and become currentBitmap.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrossfadeDrawableTest {

    /**
     * Builds a 10 by 10 bitmap filled with one colour, a separate object on each call.
     */
    private fun picture(color: Int) = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun aChangedPictureCrossfadesAndTheSameOneDoesNot() {
        val drawable = CrossfadeDrawable(RuntimeEnvironment.getApplication())
        var invalidations = 0
        drawable.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) { invalidations++ }
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        // Bounds matching the 10 by 10 pictures give the drawable an area to draw.
        drawable.setBounds(0, 0, 10, 10)
        runBlocking { drawable.crossfade(picture(Color.RED), "a", true, false) }

        invalidations = 0
        // This red bitmap is a new object with the same pixels, so the expected single
        // invalidation shows sameness is not judged by reference.
        runBlocking { drawable.crossfade(picture(Color.RED), "a", false, false) }
        // Advances the main looper by 500 ms so that any started animation could run its frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, invalidations)

        val blue = picture(Color.BLUE)
        // Same key "a" but blue pixels, so the key alone does not suppress the fade.
        runBlocking { drawable.crossfade(blue, "a", false, false) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertSame(blue, drawable.currentBitmap)
        assertTrue(invalidations > 1) // the shader animation invalidates too
    }
}
