/*
 * Flicks the home screen's floating button upward with synthetic touch events, then lets five
 * seconds of main-looper time run the animation. Afterwards it checks that the button is back at
 * rest with its own icon and enabled, and that the stored flip count reads 1.
 */
package dralalio.launcher.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoinFlipTest {
    @Test
    fun flickingTheFloatingButtonFlipsItAndCountsTheFlip() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val icon = home.fab.drawable
        // An upward flick on the button.
        val start = SystemClock.uptimeMillis()
        for ((i, y) in listOf(400f, 380f, 360f, 340f).withIndex()) {
            // Index 0 is the DOWN, 3 the UP and the two between are MOVEs: y falls 400, 380, 360,
            // 340 in 10 ms steps, a 60 px rise in 30 ms at a fixed x of 20.
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 3) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            home.fab.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10L, action, 20f, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // It has landed, shown its face and turned back to the button's icon.
        assertEquals(0f, home.fab.translationY)
        assertEquals(0f, home.fab.rotationX)
        assertEquals(icon, home.fab.drawable)
        assertTrue(home.fab.isEnabled)
        assertEquals(1, get<SharedPreferences>(SharedPreferences::class.java).getInt("dralalio.launcher.key.COIN_FLIP_COUNT", 0))
    }
}
