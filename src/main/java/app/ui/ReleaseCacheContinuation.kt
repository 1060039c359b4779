package app.ui

import java.lang.ref.WeakReference

/** Returns a block that hands each received item to [release], held only through a weak reference. */
fun ManagerHost.releaseCacheContinuation(): suspend (ActivityButton) -> Unit = { item ->
    release(WeakReference(item))
}
