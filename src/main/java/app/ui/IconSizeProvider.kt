package app.ui

/** The size of app icons. */
interface IconSizeProvider
