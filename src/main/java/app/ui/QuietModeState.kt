package app.ui

/** Whether a user profile runs or is paused (quiet mode). */
enum class QuietModeState {
    ACTIVE,
    /**
     * PAUSED exactly when isQuietModeEnabled is true for the profile.
     */
    PAUSED,
}
