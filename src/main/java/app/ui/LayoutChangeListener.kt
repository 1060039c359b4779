package app.ui

/** Told when the home screen's layout changes. */
fun interface LayoutChangeListener {
    /**
     * This is a fun interface, so a Kotlin lambda can stand in for it.
     */
    fun onLayoutChanged()
}
