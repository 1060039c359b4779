package app.ui

import android.content.Context
import android.content.SharedPreferences

/** The launcher's settings with their context. */
class PreferencesProvider(val context: Context, val preferences: SharedPreferences)
