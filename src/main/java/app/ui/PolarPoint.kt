package app.ui

/** A point as radius and angle in degrees, with its tag, such as LCh's (C, h) with L. */
class PolarPoint(@JvmField val tag: Double, @JvmField val r: Double, @JvmField val theta: Double)
