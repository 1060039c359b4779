package app.ui

/** What owns a list of the program's items. */
open class ListOwner
