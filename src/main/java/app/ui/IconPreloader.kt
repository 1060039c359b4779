/*
 * Asks the package manager for every activity that answers the launcher's main intent and stores
 * each loaded icon by component, all on the IO dispatcher.
 */
package app.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/** Loads the launchable apps' icons ahead of the home screen. */
class IconPreloader(private val context: Context) {
    var job: Job? = null
    val icons = HashMap<ComponentName, Drawable>()

    suspend fun preload() = withContext(Dispatchers.IO) {
        val packageManager = context.packageManager
        val launchable = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        for (info in packageManager.queryIntentActivities(launchable, 0)) {
            val activity = info.activityInfo
            // Entries are replaced by key. preload never removes icons of apps that are no longer
            // listed.
            icons[ComponentName(activity.packageName, activity.name)] = info.loadIcon(packageManager)
        }
    }
}
