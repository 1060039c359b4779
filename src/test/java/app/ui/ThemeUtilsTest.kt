/*
 * Checks how ThemeUtils.resolveMode maps a wallpaper palette's primary colour to a mode number,
 * for no colour, grey and several hues.
 */
package app.ui

import dralalio.launcher.theming.WallpaperColorPalette
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeUtilsTest {

    /**
     * Only the primary colour varies between cases; the palette's other fields are fixed at null
     * and 0.
     */
    private fun mode(primary: Int) =
        ThemeUtils.resolveMode(RuntimeEnvironment.getApplication(), WallpaperColorPalette(primary, null, null, 0))

    @Test
    fun wallpaperColourPicksTheTintNearestInHue() {
        assertEquals(0, mode(0)) // no colour
        assertEquals(9, mode(0xFF808080.toInt())) // grey
        assertEquals(2, mode(0xFFD32F2F.toInt())) // red
        assertEquals(8, mode(0xFFFDD835.toInt())) // yellow
        assertEquals(4, mode(0xFF3F51B5.toInt())) // indigo
        assertEquals(3, mode(0xFF9C27B0.toInt())) // purple: a negative angle, turned to 0..360
    }
}
