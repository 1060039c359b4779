package app.ui

/** The kind of a launcher item. */
enum class ItemType {
    /**
     * A kind inserted before SHORTCUT changes SHORTCUT's ordinal.
     */
    APP,
    SHORTCUT,
}
