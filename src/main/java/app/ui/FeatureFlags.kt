package app.ui

open class FeatureFlags {
    companion object {
        /** Preferences are written with commit, and a font change restarts the process; off here. */
        @JvmField
        val commitSynchronously = false
    }
}
