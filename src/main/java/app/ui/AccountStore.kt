package app.ui

import android.content.SharedPreferences

/** The account's sign-in, as far as the program keeps it: its token and current session (sign-in is not rebuilt, so none is stored until a session is kept). */
class AccountStore(private val preferences: SharedPreferences) {
    class Session(val sessionId: String)

    /** The account's token; null when signed out. */
    fun load(): String? = preferences.getString("account_token", null)

    /** The id of the current session, which [source] is loaded for. */
    fun fetch(source: SessionSource): String? = currentSession()?.sessionId

    /**
     * Null until a session id is stored under "account_session"; each call builds a new Session
     * from the stored string.
     */
    fun currentSession(): Session? = preferences.getString("account_session", null)?.let { Session(it) }
}
