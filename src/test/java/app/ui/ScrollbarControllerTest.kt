/*
 * Lays out a 200 by 1000 px ThemePreviewScrollbarView and puts a ScrollbarController with four
 * alphabet sections on it. It refreshes the controller, checks the thumb, track, item height and
 * label widths it derives, then draws it once onto a bitmap of the same size.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.robolectric.RuntimeEnvironment
import dralalio.launcher.themes.ThemePreviewScrollbarView
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScrollbarControllerTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun refreshLaysTheSectionsOutOnTheTrack() {
        val view = ThemePreviewScrollbarView(RuntimeEnvironment.getApplication())
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 1000)
        val controller = ScrollbarController(view, PreviewScrollState(ScrollInfo(40f, 40f, 0f, 0f)))
        controller.items = listOf("Alarm", "Browser", "Camera", "Dialer").map { SectionEntry(AlphabetKey(it)) }
        controller.scrollbarVisible = true

        controller.refreshScrollbar()

        // Track from 40 to 960 (920 px): 4 sections of 24 px are raised to half of it.
        assertEquals(460f, controller.thumbLength, 0f)
        // Thumb position for scroll 0: (40 + 960 - 460) / 2.
        assertEquals(270f, controller.trackRect.top, 0f)
        // 115 is the 460 px thumb split over the four sections.
        assertEquals(115f, controller.itemHeight, 0f)
        assertEquals(176f, controller.trackRect.left, 0f)
        // One cached label width per section.
        assertEquals(4, controller.labelCache.widths.size)
        controller.draw(Canvas(Bitmap.createBitmap(200, 1000, Bitmap.Config.ARGB_8888)))
    }
}
