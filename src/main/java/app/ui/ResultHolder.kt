package app.ui

/** What a result lambda is handed. */
class ResultHolder
