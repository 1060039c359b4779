package app.ui

/** Told when the home-search integration is switched. */
interface SearchStateListener {
    fun onSearchStateChanged(enabled: Boolean)
    fun refreshViews()
}
