/*
 * Holds a pair of doubles, start and end, with no check of their order.
 */
package app.ui

class ValueRange(val start: Double, val end: Double)
