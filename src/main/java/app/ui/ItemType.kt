package app.ui

/** The kind of a launcher item. */
interface ItemType
