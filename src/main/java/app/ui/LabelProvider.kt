package app.ui

/** Gives launcher items their labels. */
interface LabelProvider {
    /** Finishes the icons that the items show. */
    val iconRenderer: IconFactoryImpl

    /** Binds the item again: its icon is loaded anew on its next bind. */
    fun bindItem(item: ItemIconHolder)
}
