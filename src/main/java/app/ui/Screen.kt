package app.ui

/** The program's screens. */
enum class Screen {
    /**
     * Declaration order sets each constant's ordinal and the order of values().
     */
    THEMES,
    WALLPAPER_COLLECTION,
}
