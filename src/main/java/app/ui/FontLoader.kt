/*
 * Builds sans-serif faces at weight 400 or 700 in the chosen slant through getFont, and loads the
 * bundled pro face from resources.
 */
package app.ui

import android.content.Context
import android.graphics.Typeface
import dralalio.launcher.R

/** The system's sans-serif faces, upright or [italic], and the program's default and pro faces. */
class FontLoader(val context: Context, private val italic: Boolean) {

    fun regular(): Typeface = getFont(FontRequest("sans-serif", null), 400, italic)

    fun bold(): Typeface = getFont(FontRequest("sans-serif", null), 700, italic)

    fun proTypeface(): Typeface = FontResources.load(context, R.font.josefin_sans_bold)

    companion object {
        // The base family is request.typeface or, when that is null, the family named by
        // request.name. Typeface.create with a weight (API 28) then sets weight and slant, e.g.
        // ("sans-serif", null) at 700 gives bold sans-serif.
        @JvmStatic
        fun getFont(request: FontRequest, weight: Int, italic: Boolean): Typeface =
            Typeface.create(request.typeface ?: Typeface.create(request.name, Typeface.NORMAL), weight, italic)
    }
}
