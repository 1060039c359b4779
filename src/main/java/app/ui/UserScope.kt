/*
 * RecyclerView adapter that binds each ThemeItem to an inflated ThemePreview, passing the shared
 * preview size, the corner radius and the app-list sections. setPreviewSize stores the size and
 * rebinds every row. Until it is called, previews get 0 for width, height and radius. The sections
 * are built once, on the first bind, from the package manager.
 */
package app.ui

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.theming.WallpaperThemeManager
import dralalio.launcher.themes.ThemePreview
import kotlinx.coroutines.CoroutineScope

/** The adapter of the Themes screen's list: a preview of each theme, sized like the screen. */
class UserScope(
    private val scope: CoroutineScope,
    private val inflater: LayoutInflater,
    private val fontsLoader: ThemeFontsLoader,
    private val preferences: SharedPreferences,
    private val homeLayout: HomeLayout,
    private val iconPackRepository: IconPackManager,
    private val wallpaperRepository: WallpaperThemeManager,
    private val labelSettings: SharedPreferences,
    private val fontManager: FontProvider,
    private val clockSettings: SharedPreferences,
    private val iconSizeProvider: IconSizeProvider,
    private val appsRepository: PackageManager,
    private val colorSettings: SharedPreferences,
) : RecyclerView.Adapter<ThemeViewHolder>() {

    val items = AdapterItems(this)
    private var previewWidth = 0
    private var previewHeight = 0
    private var cornerRadius = 0f

    /** The scrollbar sections of the previews' app list: the first letters of the launchable apps. */
    private val sections by lazy {
        // Lists the launcher activities and keys each by its label. Duplicate keys are dropped and
        // the rest are sorted. Because the lazy value is computed once, apps installed later don't
        // appear.
        val launchable = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        appsRepository.queryIntentActivities(launchable, 0)
            .map { AlphabetKey(it.loadLabel(appsRepository).toString()) }
            .distinct().sorted().map { SectionEntry(it) }
    }

    fun setPreviewSize(width: Int, height: Int, radius: Float) {
        previewWidth = width
        previewHeight = height
        cornerRadius = radius
        // The size applies to every row, so the whole list is rebound rather than single items.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ThemeViewHolder(inflater.inflate(R.layout.theme_preview, parent, false) as ThemePreview)

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        // Each item is cast to ThemeItem, so any other kind of item in items throws here.
        holder.preview.bind(items.get(position) as ThemeItem, sections, previewWidth, previewHeight, cornerRadius)
    }
}
