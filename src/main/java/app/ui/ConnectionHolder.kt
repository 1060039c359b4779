package app.ui

/** Where a screen's server-connection failures are reported (ConnectionErrorAction). */
class ConnectionHolder(@JvmField val handler: ErrorHandler)
