package app.ui

/** What owns a list of the program's items. */
open class ListOwner

/** A list of launcher items, with what gives them their labels and icons. */
open class ListHost(@JvmField val labelProvider: LabelProvider) : ListOwner()
