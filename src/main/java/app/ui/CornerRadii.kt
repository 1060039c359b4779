package app.ui

/** The screen's corner radii in pixels. */
class CornerRadii(val topLeft: Float, val topRight: Float, val bottomRight: Float, val bottomLeft: Float)
