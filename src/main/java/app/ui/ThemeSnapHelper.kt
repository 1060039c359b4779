package app.ui

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.themes.ThemesActivity

/** Snaps the theme list of the activity to the preview nearest the centre. */
class ThemeSnapHelper(private val activity: ThemesActivity) : LinearSnapHelper() {

    fun attach(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)

    fun findCenterView(layoutManager: RecyclerView.LayoutManager): View? = findSnapView(layoutManager)
}
