package app.ui

/** The home screen's layout settings. */
interface HomeLayout : Layout
