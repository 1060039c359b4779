package app.ui

import android.content.SharedPreferences

class OnboardingStateImpl(private val preferences: SharedPreferences) : OnboardingState {
    /** True until the Themes screen's intro has been shown. */
    var introPending: Boolean
        get() = preferences.getBoolean("dralalio.launcher.key.THEMES_INTRO_PENDING", false)
        set(value) = preferences.edit().putBoolean("dralalio.launcher.key.THEMES_INTRO_PENDING", value).apply()
}
