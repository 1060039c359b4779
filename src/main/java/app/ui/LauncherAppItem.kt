package app.ui

import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.UserHandle
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.coroutineScope
import org.koin.java.KoinJavaComponent

/** An app of the launcher database, as the app list shows it. */
class LauncherAppItem(entry: AppEntry, user: UserHandle?, params: ItemParams) : CorrectionItem(
    ComponentKey(ComponentName(entry.packageName, entry.className), user),
    ItemKey(1, entry.id),
    entry.customLabel ?: entry.label,
    ItemType.APP,
    IconConfig.DEFAULT,
    entry.rank,
    params,
), AppItem {

    override fun bindView(v: ItemHost, view: View, info: BindInfo?, proxyOptions: Bundle) {
        (view as TextView).text = label
    }

    /** The app's icon: the icon pack's one for it in the icon shape, else the app's own; either with the work badge for an app of a work profile. */
    override suspend fun fetchIcon(context: Context, is_larging: Boolean): Drawable? {
        // The label provider must be the LauncherModel. Its preferences, caches and user scope
        // feed both loading paths.
        val owner = labelProvider as LauncherModel
        val packs = KoinJavaComponent.get<IconPackManagerImpl>(IconPackManagerImpl::class.java)
        val pack = packs.currentConfig()?.packageName
        // No pack, or a name that IconPackKey accepts, skips this block and loads through the
        // default path.
        if (pack != null && !IconPackKey.isValid(pack)) {
            val source = object : QuestionLoader {
                override fun invoke(config: Any?): Any? {
                    val state = AssistantState(config as IconPack, owner.preferences, context.packageManager, context, KoinJavaComponent.get(IconPreloader::class.java))
                    // The first correction the pack offers for this app is used; none gives null.
                    return AssistantCorrections.refresh(state, this@LauncherAppItem)?.firstOrNull()?.let { IconRef(it.drawableId, 0) }
                }
            }
            // createPackageContext throws when the pack's package is not installed.
            val loader = IconLoader(context.createPackageContext(pack, 0), owner.iconUser.userTypeResolver)
            // A null from the pack's task falls through to the default load, so an app the pack
            // has no icon for keeps its own.
            coroutineScope { IconLoadingTask(loader, packs, source, owner, owner.loaderCache, owner, componentKey.userHandle)(this) }?.let { return it }
        }
        return loadDrawableCoroutine(owner, owner, this, owner.iconUser)
    }
}
