/*
 * Three named font styles, ordered Normal, Bold, Regular by ordinal.
 */
package app.ui

enum class FontStyle { Normal, Bold, Regular }
