package app.ui

import android.graphics.drawable.Drawable
import android.os.UserHandle
import kotlinx.coroutines.CoroutineScope

/**
 * Loads an icon drawable and passes it through the label provider's icon renderer.
 */
class IconLoadingTask(
    private val loader: IconLoader,
    private val context: CoroutineScopeHolder,
    private val source: QuestionLoader,
    private val iconFactory: IconFactory,
    private val cache: LoaderCache,
    private val labelProvider: LabelProvider,
    private val user: UserHandle?
) {

    suspend operator fun invoke(scope: CoroutineScope): Drawable? {
        // The final false, along with the others, is passed straight through to the loader; a null
        // drawable ends the task with null.
        val icon: Drawable = loader.load(
            context,
            source,
            iconFactory.iconSize,
            cache,
            false
        ) ?: return null

        // Returns what the renderer produces from the loaded icon: badged for the item's user.
        return labelProvider.iconRenderer.createBadged(
            icon,
            user,
            false
        )
    }
}
