package app.ui

import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.UserHandle
import android.view.View
import android.widget.TextView

/** An app of the launcher database, as the app list shows it. */
class LauncherAppItem(entry: AppEntry, user: UserHandle?, params: ItemParams) : CorrectionItem(
    ComponentKey(ComponentName(entry.packageName, entry.className), user),
    ItemKey(1, entry.id),
    entry.label,
    ItemType.APP,
    IconConfig.DEFAULT,
    entry.rank,
    params,
), AppItem {

    override fun bindView(v: ItemHost, view: View, info: BindInfo?, proxyOptions: Bundle) {
        (view as TextView).text = label
    }

    /** The app's icon, with the work badge for an app of a work profile. */
    override suspend fun fetchIcon(context: Context, is_larging: Boolean): Drawable? {
        val owner = labelProvider as LauncherOwner
        return loadDrawableCoroutine(owner, owner, this, owner.iconUser)
    }
}
