package app.ui

import java.lang.ref.WeakReference

/** Takes back the items that are handed to it, held only through a weak reference. */
interface ManagerHost {
    /**
     * The reference may already be cleared, so get() must be checked for null.
     */
    fun release(item: WeakReference<ActivityButton>)
}
