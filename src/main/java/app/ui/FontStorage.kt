package app.ui

/** Where the program keeps its fonts. */
interface FontStorage
