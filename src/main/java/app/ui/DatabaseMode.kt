package app.ui

/** The user profile of an item whose row is written: its flag bit is 1, 2 or 4, any other mode's 8. */
enum class DatabaseMode { UNKNOWN, PRIMARY, PROFILE, OTHER, PRIVATE_SPACE }
