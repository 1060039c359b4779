package app.ui

/** A holder of the program's parts (ComponentHolder). */
interface AppComponent
