package app.ui

/** What the program knows of its launches. */
interface LaunchState
