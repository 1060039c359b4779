package app.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils

/** The tint behind the theme previews: the theme's background colour, half transparent. */
class ThemeBackgroundDrawable(context: Context) : ColorDrawable(
    ColorUtils.setAlphaComponent(
        ThemeUtils.`getThemeColor$default`(context, android.R.attr.colorBackground, null, 6), 128))
