/*
 * Tests how built-in icon pack styles draw the program's icons. Each loaded icon is rendered into
 * a 96×96 bitmap and single pixels are sampled. After a style is applied through the icon pack
 * manager, the corner, centre and stroke pixels are compared with the theme's accent colour and
 * with white.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig
import dralalio.launcher.theming.WallpaperThemeManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes drawing into a bitmap produce real pixels to sample.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnyconIconsTest {
    @Test
    fun theProgramsIconsAreDrawnInTheShapeAndColoursOfTheBuiltInPackInUse() {
        val context = RuntimeEnvironment.getApplication()
        val packs = get<IconPackManager>(IconPackManager::class.java)
        val resolver = IconResolver(context, get(VoteRepository::class.java), packs)
        val loader = voteIconLoader(resolver, IconCache())
        // The expected pack colour is the accent of the theme manager that the pack manager holds
        // as its request.
        val accent = (packs.request as WallpaperThemeManager).themePalette.accentColor

        // apply suspends, so each style is fully in place before the icon loads.
        runBlocking { packs.apply(context, DotsConfig(AnyconsConfig.Dots.Shape.SQUARE, AnyconsConfig.Dots.ColorPalette.APP_COLORS)) }
        val square = render(runBlocking { loader(object : SwitchHost {}, context) } as Drawable)
        // The square shape reaches the corner, so pixel (1,1) carries the accent.
        assertEquals(accent, square.getPixel(1, 1))
        // Near the centre, (48,40) is drawn white.
        assertEquals(Color.WHITE, square.getPixel(48, 40))

        runBlocking { packs.apply(context, DotsConfig(AnyconsConfig.Dots.Shape.DOT, AnyconsConfig.Dots.ColorPalette.WHITE)) }
        val dot = render(runBlocking { loader(object : SwitchHost {}, context) } as Drawable)
        // The dot shape leaves the corner empty.
        assertEquals(Color.TRANSPARENT, dot.getPixel(1, 1))
        // With the WHITE palette, (48,10) near the top is white while (48,40) still carries the
        // accent.
        assertEquals(Color.WHITE, dot.getPixel(48, 10))
        assertEquals(accent, dot.getPixel(48, 40))
    }

    @Test
    fun watercolourIconsAreDrawnOverBrushStrokesOnTheBackground() {
        val context = RuntimeEnvironment.getApplication()
        val packs = get<IconPackManager>(IconPackManager::class.java)
        val loader = voteIconLoader(IconResolver(context, get(VoteRepository::class.java), packs), IconCache())
        val accent = (packs.request as WallpaperThemeManager).themePalette.accentColor

        runBlocking { packs.apply(context, WatercolorConfig(AnyconsConfig.Watercolor.ColorPalette.APP_COLORS)) }
        val icon = render(runBlocking { loader(object : SwitchHost {}, context) } as Drawable)
        // Strokes are an eighth of the icon high with a gap as high between them, from a sixteenth down.
        assertEquals(accent, icon.getPixel(4, 24))
        // At 96 px the strokes are 12 high starting at y 6. So y 12 falls in the first stroke (6
        // to 18), and y 24 falls in the gap after it (18 to 30), which shows the accent.
        assertNotEquals(accent, icon.getPixel(4, 12))
        // The centre pixel is expected white.
        assertEquals(Color.WHITE, icon.getPixel(48, 48))
    }

    private fun render(icon: Drawable): Bitmap {
        // Every pixel coordinate sampled above assumes this 96×96 size.
        val bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)
        icon.setBounds(0, 0, 96, 96)
        icon.draw(Canvas(bitmap))
        return bitmap
    }
}
