package app.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope

/** An icon pack to pick: [packageName] is the providing app, or the key of a built-in pack ([config]). */
data class IconPackItem(val packageName: String, val label: String, val config: IconPackState?) {
    companion object {
        fun create(config: IconPackState, context: Context) =
            IconPackItem(config.key, context.resources.getStringArray(R.array.anycons_variants)[config.variant.ordinal], config)
    }
}

/** Orders icon packs by label, ignoring case. */
class IconPackComparator : Comparator<IconPackItem> {
    override fun compare(a: IconPackItem, b: IconPackItem) = String.CASE_INSENSITIVE_ORDER.compare(a.label, b.label)
}

/** Loads an installed icon pack's entry; null when the package is gone. */
class IconPackLoadTask(
    private val appHolder: AppHolder,
    private val packageName: String,
    private val packageManager: PackageManager,
) : suspend (CoroutineScope) -> IconPackItem? {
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

    fun isValid(name: String) = name.startsWith(PREFIX)
}

/** The app's context, for the icon pack list. */
class AppHolder(val context: Context)

fun queryIntentActivitiesCompat(packageManager: PackageManager, intent: Intent, flags: Int): List<ResolveInfo> =
    if (Build.VERSION.SDK_INT >= 33) {
        packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        packageManager.queryIntentActivities(intent, flags)
    }
