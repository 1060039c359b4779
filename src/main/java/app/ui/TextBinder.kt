package app.ui

/** Binds texts to views. */
interface TextBinder
