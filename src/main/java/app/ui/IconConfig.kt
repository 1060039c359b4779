package app.ui

/** How a launcher item's icon is shown. */
enum class IconConfig {
    /**
     * The only value; code that switches on IconConfig sees nothing else.
     */
    DEFAULT,
}
