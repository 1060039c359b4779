package dralalio.launcher.theming.wallpapers

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.ActivityRef
import app.ui.DialogBuilder
import app.ui.DialogOwner
import app.ui.NoNetworkDialogAction
import app.ui.Screen
import app.ui.WallpaperCollectionCompanion

/** The wallpaper collection, which loads over the network: without one it shows the no-network dialog. */
class WallpaperCollectionActivity : ActivityRef(), DialogOwner {
    private lateinit var rootView: FrameLayout

    /** The network that the collection loads over; null when there is none. */
    override var result: Any? = null

    override fun getCurrentScreen(): Screen = Screen.WALLPAPER_COLLECTION

    override fun getContentRoot(): ViewGroup = rootView

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Set before any dialog, since [getContentRoot] reads it.
        rootView = FrameLayout(this)
        setContentView(rootView)
        // Null when there is no default network; a network does not prove the collection can be
        // reached.
        result = getSystemService(ConnectivityManager::class.java)!!.activeNetwork
        if (result == null) {
            // The dialog opens over an empty root; the activity stays open.
            DialogBuilder(this).apply { NoNetworkDialogAction(1, this@WallpaperCollectionActivity).invoke(this) }.show()
        }
    }

    companion object : WallpaperCollectionCompanion()
}
