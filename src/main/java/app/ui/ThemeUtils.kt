package app.ui

import android.content.Context
import android.util.TypedValue
import android.view.View

object ThemeUtils {
    /** The colour that the context's theme gives the attribute; 0 when the theme lacks it. */
    @JvmStatic
    fun `getThemeColor$default`(context: Context, attr: Int, value: TypedValue?, mask: Int): Int {
        val out = value ?: TypedValue()
        if (!context.theme.resolveAttribute(attr, out, true)) return 0
        return if (out.resourceId != 0) context.getColor(out.resourceId) else out.data
    }

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
