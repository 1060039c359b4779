package app.ui

/** Gives launcher items their labels. */
interface LabelProvider
