package app.ui

class IconSizeProviderImpl : IconSizeProvider {
    /** The default icon size in pixels. */
    var defaultIconSize = 0
    val listeners = ArrayList<() -> Unit>()

    /**
     * Listeners run in the order they were added, on the caller's thread. Setting defaultIconSize
     * alone tells none of them.
     */
    fun onSizeChanged() {
        listeners.forEach { it() }
    }
}
