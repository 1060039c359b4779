package app.ui

/** What the theme manager depends on for system broadcasts. */
interface ThemeDependency
