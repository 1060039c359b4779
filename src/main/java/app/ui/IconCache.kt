package app.ui

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Icons of launcher items kept by item key, large and small apart. */
class IconCache {
    /**
     * Kept in separate maps, so a small icon never replaces a large one under the same key.
     */
    val icons = HashMap<ItemKey, Drawable>()
    val smallIcons = HashMap<ItemKey, Drawable>()

    /** Loads the icon of [item]'s activity in [scope]; null when the app is gone. */
    suspend fun loadDrawable(context: Context, item: CorrectionItem, request: IconRequest, scope: CoroutineScope, large: Boolean): Drawable? =
        scope.async {
            // A missing package or activity gives null instead of throwing; any other exception
            // propagates through await.
            try {
                context.packageManager.getActivityIcon(request.item.componentKey.componentName)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }.await()
}
