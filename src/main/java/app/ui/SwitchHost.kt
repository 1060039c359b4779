package app.ui

/** What an icon loader runs for: the switch that shows the icon. */
interface SwitchHost
