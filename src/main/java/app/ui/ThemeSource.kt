package app.ui

/** Where the current theme comes from. */
interface ThemeSource
