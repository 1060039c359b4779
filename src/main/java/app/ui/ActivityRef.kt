package app.ui

import android.content.SharedPreferences
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import dralalio.launcher.theming.WallpaperThemeManager
import org.koin.android.ext.android.get

/** The program's base activity: its screen, its content, and the launcher's shared parts. */
abstract class ActivityRef : AppCompatActivity() {

    abstract fun getCurrentScreen(): Screen

    abstract fun getContentRoot(): ViewGroup

    /** The appearance settings changed: the screen is built again with them. */
    open fun onAppearanceChanged() {
        // Recreate destroys and rebuilds the activity, so any view state outside its saved state
        // is lost.
        recreate()
    }

    /**
     * Each getter asks Koin, so the instance's lifetime follows its Koin definition.
     */
    fun getThemeManager(): WallpaperThemeManager = get()

    fun getLauncherPreferences(): SharedPreferences = get()

    fun getLauncherState(): LauncherStateImpl = get()

    fun getRouter() = Router(this)
}
