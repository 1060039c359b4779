package app.ui

/** Makes launcher item icons. */
interface IconFactory {
    /** The size that icons are drawn at, in pixels. */
    val iconSize: Int
}
