package app.ui

import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import dralalio.launcher.R
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnyconsOptionsTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun inUse() = get<SharedPreferences>(SharedPreferences::class.java).getString("dralalio.launcher.key.ICON_PACK", null)

    private fun preview(sheet: Dialog) = (sheet.findViewById<ViewGroup>(R.id.anycons_preview)!!.getChildAt(0) as ImageView).drawable as ScaledDrawable

    private fun choose(sheet: Dialog, label: String) {
        (sheet.window!!.decorView.texts().named(label).parent.parent as View).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun eachStyleOptionIsAppliedAndThePreviewIsRedrawnWithIt() {
        val material = showAnyconsOptions(home, MaterialConfig(AnyconsConfig.Material.Shade.VIVID, AnyconsConfig.Material.Thickness.BOLD))!!
        ShadowLooper.idleMainLooper()
        assertEquals("anycons:MATERIAL:VIVID:BOLD", inUse())
        assertEquals(0.62f, preview(material).scale)
        choose(material, "Thin")
        assertEquals("anycons:MATERIAL:VIVID:THIN", inUse())
        assertNotEquals(0.62f, preview(material).scale)

        val dots = showAnyconsOptions(home, DotsConfig(AnyconsConfig.Dots.Shape.DOT, AnyconsConfig.Dots.ColorPalette.APP_COLORS))!!
        ShadowLooper.idleMainLooper()
        assertEquals(Color.TRANSPARENT, render(preview(dots)).getPixel(1, 1))
        choose(dots, "Square")
        assertEquals("anycons:DOTS:SQUARE:APP_COLORS", inUse())
        assertNotEquals(Color.TRANSPARENT, render(preview(dots)).getPixel(1, 1))
    }

    private fun render(icon: ScaledDrawable): Bitmap {
        val bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)
        icon.setBounds(0, 0, 96, 96)
        icon.draw(Canvas(bitmap))
        return bitmap
    }
}
