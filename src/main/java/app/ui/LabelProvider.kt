package app.ui

/** Gives launcher items their labels. */
interface LabelProvider {
    /** Binds the item again: its icon is loaded anew on its next bind. */
    fun bindItem(item: ItemIconHolder)
}
