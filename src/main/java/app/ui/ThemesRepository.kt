package app.ui

/** Where the themes come from. */
interface ThemesRepository
