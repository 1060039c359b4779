package app.ui

/** A theme: what the program's screens are drawn with. */
interface ThemeSpec
