package app.ui

import android.content.SharedPreferences

/** Keeps what the user said of the usage survey itself. */
class ResponseSink(private val preferences: SharedPreferences) {
    /** The user declined to answer: kept in the preferences. */
    fun onDeclineToAnswer() {
        // apply writes to disk in the background; the flag is only ever set to true here.
        preferences.edit().putBoolean("dralalio.launcher.key.USAGE_SURVEY_DECLINED", true).apply()
    }
}
