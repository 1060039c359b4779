package app.ui

import androidx.recyclerview.widget.LinearSnapHelper
import dralalio.launcher.themes.ThemesActivity

/** Snaps the theme list of the activity to the preview nearest the centre. */
class ThemeSnapHelper(private val activity: ThemesActivity) : LinearSnapHelper()
