package app.ui

/** The whole screen's size in pixels and its corner radii (null where the platform does not tell them). */
class ScreenMetrics(val width: Int, val height: Int, val cornerRadii: CornerRadii?)
