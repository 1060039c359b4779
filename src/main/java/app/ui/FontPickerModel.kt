package app.ui

import dralalio.launcher.text.RemoteFont

/** The font picker's fonts of the font server and its converter of queries and names. */
class FontPickerModel(val textSource: Any, val fonts: Fonts) {
    /**
     * The list may hold nulls; current returns it as held, not a copy.
     */
    class Fonts(private val list: List<RemoteFont?>) {
        fun current(): List<RemoteFont?> = list
    }
}
