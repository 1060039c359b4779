package common

import android.content.Context

/**
 * For example, "open_sans-bold.ttf" becomes "Open sans bold". A null name gives an empty string.
 */
object UiPart {
    /** A font's name as shown: without file extension, with spaces for '_' and '-', capitalised. */
    fun fontDisplayName(context: Context, name: String?): String =
        name.orEmpty().substringBeforeLast('.').replace('_', ' ').replace('-', ' ')
            .replaceFirstChar { it.titlecase(context.resources.configuration.locales[0]) }
}
