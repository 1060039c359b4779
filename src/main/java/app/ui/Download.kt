package app.ui

/** A file that the app downloaded, by the name it is saved under. */
class Download(val fileName: String)
