package app.ui

/** The calendar's settings. */
open class CalendarSettingsHolder
