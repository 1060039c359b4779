package app.ui

/** Gives the icon pack in use to work that runs on it. */
interface CoroutineScopeHolder {
    /** The icon pack in use, once its resources are loaded; null for the system icons. */
    suspend fun currentConfig(): IconPack?
}
