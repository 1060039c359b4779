package dralalio.launcher.ui

import android.content.SharedPreferences
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.ClickInfo
import app.ui.ComponentHolder
import app.ui.CorrectionItem
import app.ui.DatabaseMode
import app.ui.DatabaseWriteContinuation
import app.ui.ItemClickInfo
import app.ui.ItemHost
import app.ui.LaunchOptionsHelper
import app.ui.LayoutContext
import app.ui.ItemViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/** A row of the app list: the app's icon and label; a tap launches it. */
class AppClickInfo(private val app: CorrectionItem, private val host: ItemHost) :
    ClickInfo(VIEW_TYPE, app.itemKey.packedId().toLong()), ItemClickInfo {

    override fun getItem() = app

    override fun bindView(viewHolder: ItemViewHolder) {
        // Only holders from [createViewHolder] hold a TextView; any other holder fails this cast.
        val view = viewHolder.itemView as TextView
        val preferences = KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java)
        app.bindView(host, view)
        // A theme may hide the labels: the row shows the icon alone.
        if (preferences.getBoolean("dralalio.launcher.key.HIDE_DESKTOP_LABELS", false)) view.text = null
        // The tag marks the app this view shows now; the icon load checks it, since the view may
        // be rebound first.
        view.tag = app
        // Nothing for shortcuts, or outside the home screen. Voting comes first, and renaming
        // happens only when voting declines.
        view.setOnLongClickListener { !app.isShortcut && (host as? HomeActivity)?.let { it.voteOnIcon(app) || it.renameApp(app) } ?: false }
        // A row is bound before it is attached, so the icon loads in the scope of the activity that shows it.
        (view.context as? LifecycleOwner)?.lifecycleScope?.launch {
            // The icon size that a theme or the settings store, a share of the system's.
            val size = view.resources.getDimensionPixelSize(android.R.dimen.app_icon_size) *
                preferences.getInt("dralalio.launcher.key.ICON_SIZE_PERCENTAGE", 100) / 100
            val icon = app.loadIcon(view.context)
            // setCompoundDrawablesRelative uses the drawable's own bounds, so they are set here.
            icon.setBounds(0, 0, size, size)
            // A view rebound to another app meanwhile keeps that app's icon.
            if (view.tag === app) view.setCompoundDrawablesRelative(icon, null, null, null)
        }
    }

    override fun tryHandleClick(layoutContext: LayoutContext, viewHolder: ItemViewHolder, view: View): Boolean {
        // A click that the base class handles does not launch.
        if (super.tryHandleClick(layoutContext, viewHolder, view)) return true
        val bounds = Rect()
        // The bounds are in screen coordinates; they stay empty when no part of the view is
        // visible.
        view.getGlobalVisibleRect(bounds)
        app.getDrawIcon(layoutContext, bounds, LaunchOptionsHelper.fromView(view.context, view))
        // The launch is written to the app's row: its time of use and its profile.
        val mode = if (app.isPrimaryUser) DatabaseMode.PRIMARY else if (app.isPrivateSpace) DatabaseMode.PRIVATE_SPACE else DatabaseMode.PROFILE
        val write = DatabaseWriteContinuation(mode, false, false, false, 0, app, KoinJavaComponent.get<ComponentHolder>(ComponentHolder::class.java),
            System.currentTimeMillis(), null)
        // Written on IO; a view with no lifecycle owner writes nothing, and the write is cancelled
        // with its owner.
        view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO, block = write as suspend CoroutineScope.() -> Unit)
        // The click counts as handled even when the write does not start.
        return true
    }

    companion object {
        const val VIEW_TYPE = 1

        fun createViewHolder(parent: ViewGroup): ItemViewHolder {
            // A quarter of the system icon size: 48 px gives 12 px top and bottom, 24 px at the
            // sides, and a 24 px gap before the label.
            val padding = parent.resources.getDimensionPixelSize(android.R.dimen.app_icon_size) / 4
            val view = TextView(parent.context)
            view.setPadding(padding * 2, padding, padding * 2, padding)
            view.compoundDrawablePadding = padding * 2
            view.textSize = 16f
            view.gravity = android.view.Gravity.CENTER_VERTICAL
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return ItemViewHolder(view)
        }
    }
}
