package app.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The home screen's requests that outlive a recreated activity; theme changes set them. */
class HomeViewModel : ViewModel(), ThemeListener, SearchStateListener {
    val sparkleRequested = MutableStateFlow(false)
    val homeSearch = MutableStateFlow(false)
    val syncing = MutableStateFlow(false)
    val recreateRequested = MutableStateFlow(false)

    /**
     * Only sets the request; nothing here clears it.
     */
    override fun onThemeChanged() {
        sparkleRequested.value = true
    }

    /** The home theme's style changes with dark text, so the activity is recreated. */
    override fun onDarkTextChanged() {
        recreateRequested.value = true
    }

    override fun onSearchStateChanged(enabled: Boolean) {
        homeSearch.value = enabled
    }

    /**
     * Nothing to refresh here; the flows carry all of this model's state.
     */
    override fun refreshViews() {
    }
}
