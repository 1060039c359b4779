package app.ui

/** A part of a text that prints itself. */
interface TextPart
