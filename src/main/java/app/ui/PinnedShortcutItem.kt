package app.ui

import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

/** A shortcut that an app pinned on the home screen, as the list shows it; a tap starts it (ClickInfo's shortcut click). */
class PinnedShortcutItem(val shortcut: ShortcutInfo, params: ItemParams) : CorrectionItem(
    ComponentKey(ComponentName(shortcut.`package`, shortcut.id), shortcut.userHandle),
    ItemKey(2, "${shortcut.`package`}/${shortcut.id}".hashCode() and 0xFFFFFF),
    shortcut.shortLabel.toString(),
    ItemType.SHORTCUT,
    IconConfig.DEFAULT,
    null,
    params,
) {
    override val isShortcut: Boolean
        get() = true

    override fun bindView(v: ItemHost, view: View, info: BindInfo?, proxyOptions: Bundle) {
        (view as TextView).text = label
    }

    override suspend fun fetchIcon(context: Context, is_larging: Boolean): Drawable? =
        context.getSystemService(LauncherApps::class.java)!!.getShortcutIconDrawable(shortcut, context.resources.displayMetrics.densityDpi)
}
