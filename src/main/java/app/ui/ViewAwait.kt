/*
 * Suspends the caller until the view is laid out. doOnLayout resumes it at once if the view is
 * already laid out with no layout pending.
 */
package app.ui

import android.view.View
import androidx.core.view.doOnLayout
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object ViewAwait {
    /** Returns once [view] is laid out. */
    @JvmStatic
    suspend fun awaitLayout(view: View) = suspendCancellableCoroutine<Unit> { cont ->
        view.doOnLayout { cont.resume(Unit) }
    }
}
