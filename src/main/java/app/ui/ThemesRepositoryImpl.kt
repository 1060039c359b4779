package app.ui

import android.content.Context
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 * Reads the theme catalog, refreshed from the theme store when it can be (else the last one saved, or the one that
 * ships with the program), and puts its embedded wallpapers in files.
 */
class ThemesRepositoryImpl(private val context: Context, private val themeStore: ThemeStore) : ThemesRepository {

    suspend fun getCatalog(): ThemeCatalog = withContext(Dispatchers.IO) {
        // A failed refresh is reported and then ignored, so the catalog still loads from the saved
        // file or the bundled one.
        runCatching { themeStore.fetchAndSave() }.onFailure { ErrorReporter.report(it) }
        val saved = themeStore.store.file
        // The last saved catalog wins; the bundled raw resource is read only when nothing was
        // saved.
        val text = if (saved.exists()) saved.readText() else
            context.resources.openRawResource(R.raw.themes_catalog).bufferedReader().use { it.readText() }
        val themes = JSONObject(text).getJSONArray("themes")
        for (index in 0 until themes.length()) {
            val name = themes.getJSONObject(index).getJSONObject("wallpaper").optString("embedded")
            // optString gives an empty name for a theme without an embedded wallpaper, so such
            // themes are skipped.
            if (name.isNotEmpty()) {
                val file = embeddedWallpaper(context, name)
                // An existing file is kept, so each wallpaper is copied out of the resources only
                // once.
                if (!file.exists()) {
                    // The themes folder may not exist before the first copy.
                    file.parentFile!!.mkdirs()
                    val id = context.resources.getIdentifier(name, "raw", context.packageName)
                    context.resources.openRawResource(id).use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            }
        }
        ThemeCatalog(themes)
    }

    companion object {
        /** The file of an embedded wallpaper. */
        fun embeddedWallpaper(context: Context, name: String) = File(context.filesDir, "themes/$name.png")
    }
}
