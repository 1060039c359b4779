package app.ui

/** The key of an entry. */
interface EntryKey
