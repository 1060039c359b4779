package app.ui

import android.content.SharedPreferences

/** The account as the program last saw it: signed in or not, and the version of its settings that was synced. */
class ProfileState(private val preferences: SharedPreferences, private val account: AccountStore) {
    var signedIn = false
    var syncedVersion = 0L

    fun refreshState() {
        // Signed in means the account store loads something; a null load counts as signed out.
        signedIn = account.load() != null
        // 0 when no version was ever stored.
        syncedVersion = preferences.getLong(SyncRepository.VERSION_KEY, 0L)
    }
}

/** The account's profile: fetched from the server ([dataSource]), then refreshed in [stateHolder]. */
class ProfileRepository(val dataSource: Any, val stateHolder: ProfileState)
