package app.ui

/** A point (x, y) with a tag carried along, such as Lab's (a, b) with L. */
class CartesianPoint(@JvmField val tag: Double, @JvmField val x: Double, @JvmField val y: Double)
