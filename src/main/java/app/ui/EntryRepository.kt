package app.ui

/** A repository of entries. */
interface EntryRepository
