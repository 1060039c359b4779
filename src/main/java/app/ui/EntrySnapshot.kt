package app.ui

/** A cache entry as read at one moment. */
class EntrySnapshot(@JvmField val entry: Entry)
