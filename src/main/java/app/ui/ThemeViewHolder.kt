package app.ui

import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.themes.ThemePreview

/** Holds one theme's preview. */
class ThemeViewHolder(val preview: ThemePreview) : RecyclerView.ViewHolder(preview)
