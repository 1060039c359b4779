package app.ui

/** Where a feature's status comes from. */
interface StatusSource
