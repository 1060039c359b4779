package common

import android.content.SharedPreferences

/** The custom font file that the user picked, by its bare file name. */
class CustomFontProvider(private val preferences: SharedPreferences) {
    /**
     * Null until the user has picked a font.
     */
    fun getFileName(): String? = preferences.getString("dralalio.launcher.key.CUSTOM_FONT_FILE_NAME", null)
}
