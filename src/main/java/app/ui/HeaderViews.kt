package app.ui

import android.view.View
import android.widget.TextView

/** The views of a header: a title over a subtitle. */
open class HeaderViews(val root: View, val titleView: TextView, val subtitleView: TextView) : WallpaperApplyTransition
