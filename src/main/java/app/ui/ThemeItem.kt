/*
 * Builds the Themes screen's items from the catalog's JSON array, one ThemeItem per entry in array
 * order. Each entry's id, name, pro flag, colour override, wallpaper, icon pack, two fonts and
 * settings object are read. A missing required key or an unknown enum name throws, so one bad
 * entry fails the whole list.
 */
package app.ui

import android.content.Context
import common.AssistantSettings
import dralalio.launcher.text.RemoteFont
import dralalio.launcher.themes.ThemeFont
import dralalio.launcher.themes.ThemeWallpaper
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.context.GlobalContext

/** A theme of the catalog as the Themes screen shows and applies it. */
class ThemeItem(
    val id: String,
    val name: String,
    val isAvailable: Boolean,
    val colorOverride: Int,
    val wallpaper: WallpaperSpec,
    val iconPack: IconPackSelection,
    val font: ThemeFont,
    val secondaryFont: ThemeFont,
    val settings: ThemeSettings,
) {
    /**
     * A font value must be the string default, the string pro, or an object with a remote id;
     * anything else throws SwitchCaseException.
     */
    companion object {
        /** The items of the catalog's themes; a Pro theme is available only while the user has Pro. */
        fun createAll(context: Context, themes: JSONArray): List<ThemeItem> {
            // Pro status is read once, before the loop, from the AssistantSettings held by Koin,
            // and it applies to every theme.
            val hasPro = GlobalContext.get().get<AssistantSettings>().settings().enabled
            return (0 until themes.length()).map { index ->
                val theme = themes.getJSONObject(index)
                val wallpaper = theme.getJSONObject("wallpaper")
                val settings = theme.getJSONObject("settings")
                // isAvailable is false only for a pro theme without Pro: with pro true and hasPro
                // false it is false, and with pro false it is true either way. A JSON null for
                // iconPack, favoritesTopPadding or iconShape becomes null instead of throwing.
                ThemeItem(
                    id = theme.getString("id"),
                    name = theme.getString("name"),
                    isAvailable = !theme.getBoolean("pro") || hasPro,
                    colorOverride = theme.getInt("colorOverride"),
                    wallpaper = if (wallpaper.has("embedded")) {
                        // Points at the file that ThemesRepositoryImpl.getCatalog copies out of
                        // the raw resources under the same name.
                        ThemeWallpaper.Embedded(ThemesRepositoryImpl.embeddedWallpaper(context, wallpaper.getString("embedded")).path)
                    } else {
                        // Without an embedded key the entry must name a collection, or getString
                        // throws.
                        ThemeWallpaper.WallpaperCollection(wallpaper.getString("collection"))
                    },
                    iconPack = IconPackSelection(if (theme.isNull("iconPack")) null else theme.getString("iconPack")),
                    font = font(theme.get("font")),
                    secondaryFont = font(theme.get("secondaryFont")),
                    settings = ThemeSettings(
                        favoritesTopPadding = if (settings.isNull("favoritesTopPadding")) null else settings.getDouble("favoritesTopPadding"),
                        desktopLabels = LabelsMode.valueOf(settings.getString("desktopLabels")),
                        textColorMode = TextColorMode.valueOf(settings.getString("textColorMode")),
                        iconSizePercentage = settings.getInt("iconSizePercentage"),
                        iconShape = if (settings.isNull("iconShape")) null else IconShape(settings.getInt("iconShape")),
                    ),
                )
            }
        }

        /** "default", "pro", or {"remote": font id}. */
        private fun font(value: Any): ThemeFont = when (value) {
            "default" -> ThemeFont.Default
            "pro" -> ThemeFont.Pro
            is JSONObject -> ThemeFont.Remote(RemoteFont.fromId(value.getString("remote")))
            else -> throw dralalio.launcher.util.SwitchCaseException(value)
        }
    }
}
