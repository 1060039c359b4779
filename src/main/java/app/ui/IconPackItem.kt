package app.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.themes.ThemesActivity
import kotlinx.coroutines.CoroutineScope

/** An icon pack to pick: [packageName] is the providing app, or the key of a built-in pack ([config]). */
data class IconPackItem(val packageName: String, val label: String, val config: IconPackState?) {
    companion object {
        /**
         * The label is the anycons_variants entry at the variant's ordinal, so that array must
         * list the variants in enum order. packageName holds the pack's key.
         */
        fun create(config: IconPackState, context: Context) =
            IconPackItem(config.key, context.resources.getStringArray(R.array.anycons_variants)[config.variant.ordinal], config)
    }
}

/** Orders icon packs by label, ignoring case. */
class IconPackComparator : Comparator<IconPackItem> {
    /**
     * Compares labels only, ignoring case, so labels that differ only in case compare equal.
     */
    override fun compare(a: IconPackItem, b: IconPackItem) = String.CASE_INSENSITIVE_ORDER.compare(a.label, b.label)
}

/** Loads an installed icon pack's entry; null when the package is gone. */
class IconPackLoadTask(
    private val appHolder: AppHolder,
    private val packageName: String,
    private val packageManager: PackageManager,
) : suspend (CoroutineScope) -> IconPackItem? {
    /**
     * A package removed since it was listed gives null instead of throwing.
     */
    override suspend fun invoke(scope: CoroutineScope): IconPackItem? = try {
        val info = packageManager.getApplicationInfo(packageName, 0)
        IconPackItem(packageName, info.loadLabel(packageManager).toString(), null)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

/** Built-in packs are kept in use under keys that start with [PREFIX]. */
object IconPackKey {
    const val PREFIX = "anycons:"

    /**
     * Checks the prefix only; the rest of the key is not checked here.
     */
    fun isValid(name: String) = name.startsWith(PREFIX)
}

/** The app's context, for the icon pack list. */
class AppHolder(val context: Context)

/**
 * API 33 added the ResolveInfoFlags overload; older releases need the deprecated int form.
 */
fun queryIntentActivitiesCompat(packageManager: PackageManager, intent: Intent, flags: Int): List<ResolveInfo> =
    if (Build.VERSION.SDK_INT >= 33) {
        packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        packageManager.queryIntentActivities(intent, flags)
    }

/** An icon to preview in a pack: the program's drawable [iconId]; [icon] once the pack has drawn it. */
class IconEntry(val iconId: Int) {
    var icon: Drawable? = null
}

/** An icon as a pack draws it. */
class DrawableItem(val drawable: Drawable)

/** Gives [entry] the icon that its pack drew. */
class IconLoadBlock(private val entry: IconEntry, private val previous: Drawable?, private val flags: Int) : (Drawable) -> Unit {
    /**
     * Replaces any icon the entry already had.
     */
    override fun invoke(icon: Drawable) {
        entry.icon = icon
    }
}

/** Shows a pack's preview icon in row [position] of the icon pack list that [context] shows. */
class IconLoadCallback(private val position: Int, private val context: Context) : (Drawable) -> Unit {
    /**
     * context must be a ThemesActivity or this throws ClassCastException; with no list shown, the
     * icon is dropped.
     */
    override fun invoke(icon: Drawable) {
        (context as ThemesActivity).iconPackList?.setPreview(position, icon)
    }
}

/** The rows of the icon pack list: each pack's name after its preview icon. */
class IconPackListAdapter(context: Context, private val items: List<IconPackItem>) :
    ArrayAdapter<IconPackItem>(context, android.R.layout.select_dialog_item, android.R.id.text1, items) {
    private val previews = HashMap<Int, Drawable>()
    private val iconSize = context.resources.getDimensionPixelSize(R.dimen.default_app_icon_size)

    fun setPreview(position: Int, icon: Drawable) {
        // Keyed by row position; the whole list is redrawn to show it.
        previews[position] = icon
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = super.getView(position, convertView, parent) as TextView
        row.text = items[position].label
        // Bounds are set on every call because setCompoundDrawablesRelative uses the drawable's
        // own bounds. A row without a preview clears any icon its reused view had.
        val preview = previews[position]?.also { it.setBounds(0, 0, iconSize, iconSize) }
        row.setCompoundDrawablesRelative(preview, null, null, null)
        return row
    }
}
