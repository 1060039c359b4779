package app.ui

/**
 * Loads the wallpaper source, then saves the store.
 */
suspend fun ThemeStore.fetchAndSave() {
    (wallpaperSource as ServerRepository).load()
    // Saving runs only after load returns, so the store is written with the freshly loaded source;
    // a failed load or failed cast skips the save.
    store.save()
}
