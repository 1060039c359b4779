/*
 * Tests the style options sheet of the built-in icon packs on the Themes screen. A helper opens
 * the icon pack list, picks a pack by position, which puts the pack in use, and opens its options
 * through the neutral button. Choosing an option by its label updates the ICON_PACK preference and
 * redraws the preview. The test checks that Material's Thin changes the preview's scale and that
 * Dots' Square fills the preview's corner.
 */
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
import android.app.AlertDialog
import dralalio.launcher.themes.ThemesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnyconsOptionsTest {
    private val themes = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()

    /** Picks the built-in pack at [position] of the Themes screen's icon pack list and opens its style options. */
    private fun openOptions(position: Int): Dialog {
        themes.findViewById<View>(R.id.button_icon_packs)!!.performClick()
        // The list appears only after iconPackList is set, so the dialog is read after that.
        awaitMain { themes.iconPackList != null }
        val list = ShadowAlertDialog.getLatestAlertDialog()
        // Position 0 is taken as the Material pack and 2 as the Dots pack, as the assertions below
        // expect.
        shadowOf(list).clickOnItem(position)
        // Waits for the dialog that opens after the pick, which carries the neutral options
        // button.
        awaitMain { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * The pack in use as stored in preferences, in the form anycons:PACK:OPTION:OPTION.
     */
    private fun inUse() = get<SharedPreferences>(SharedPreferences::class.java).getString("dralalio.launcher.key.ICON_PACK", null)

    /**
     * The preview is the first child of anycons_preview, an image whose drawable is a
     * ScaledDrawable.
     */
    private fun preview(sheet: Dialog) = (sheet.findViewById<ViewGroup>(R.id.anycons_preview)!!.getChildAt(0) as ImageView).drawable as ScaledDrawable

    /**
     * Finds the option's label among the sheet's texts and clicks the view two parents above it,
     * which takes the option's click.
     */
    private fun choose(sheet: Dialog, label: String) {
        (sheet.window!!.decorView.texts().named(label).parent.parent as View).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun eachStyleOptionIsAppliedAndThePreviewIsRedrawnWithIt() {
        val material = openOptions(0)
        // Picking the pack alone puts it in use with VIVID and BOLD.
        assertEquals("anycons:MATERIAL:VIVID:BOLD", inUse())
        // Bold previews at scale 0.62; choosing Thin must change that scale.
        assertEquals(0.62f, preview(material).scale)
        choose(material, "Thin")
        assertEquals("anycons:MATERIAL:VIVID:THIN", inUse())
        assertNotEquals(0.62f, preview(material).scale)

        val dots = openOptions(2)
        // The dot shape leaves the corner transparent, while Square fills it.
        assertEquals(Color.TRANSPARENT, render(preview(dots)).getPixel(1, 1))
        choose(dots, "Square")
        assertEquals("anycons:DOTS:SQUARE:APP_COLORS", inUse())
        assertNotEquals(Color.TRANSPARENT, render(preview(dots)).getPixel(1, 1))
    }

    /**
     * Renders at the same 96×96 size as the other icon tests, so corner pixel (1,1) can be
     * sampled.
     */
    private fun render(icon: ScaledDrawable): Bitmap {
        val bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)
        icon.setBounds(0, 0, 96, 96)
        icon.draw(Canvas(bitmap))
        return bitmap
    }
}
