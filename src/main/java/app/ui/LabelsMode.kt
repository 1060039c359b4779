package app.ui

/** A theme's desktop labels: left as they are, shown or hidden. */
enum class LabelsMode { DEFAULT, SHOW, HIDE }
