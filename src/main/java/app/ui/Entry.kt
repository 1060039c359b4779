package app.ui

/** A cache entry under its key. */
class Entry(@JvmField val key: String)
