/*
 * Checks the offline path of WallpaperCollectionActivity. With the default network marked inactive
 * before setup, it shows an AlertDialog titled "No network" with the description string, an icon
 * and an OK button. Pressing OK dismisses the dialog and, once the main looper has run, leaves the
 * activity finishing.
 */
package dralalio.launcher.theming.wallpapers

import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WallpaperCollectionActivityTest {
    @Test
    fun withoutANetworkTheNoNetworkDialogShowsAndItsOkButtonClosesTheCollection() {
        val controller = Robolectric.buildActivity(WallpaperCollectionActivity::class.java)
        // controller.get() gives the instance before any lifecycle call, so the network state is
        // in place before setup() creates and resumes the activity.
        shadowOf(controller.get().getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val activity = controller.setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("No network", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals(activity.getText(dralalio.launcher.R.string.error_no_network_description),
            dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertNotNull(dialog.findViewById<android.widget.ImageView>(android.R.id.icon)!!.drawable)
        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("OK", ok.text)
        ok.performClick()
        assertFalse(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
