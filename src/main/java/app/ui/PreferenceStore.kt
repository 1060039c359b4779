package app.ui

import android.content.SharedPreferences

/** Preferences kept for one part of the program. */
class PreferenceStore(val preferences: SharedPreferences)
