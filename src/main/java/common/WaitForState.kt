package common

import android.content.SharedPreferences

/** Waits until the preferences are loaded and tells whether they hold any stored state. */
fun waitForState(preferences: SharedPreferences): Boolean = preferences.all.isNotEmpty()
