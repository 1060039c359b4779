package app.ui

/** A one-argument function that the program hands around: it maps its argument to a result. */
interface QuestionLoader : (Any?) -> Any?
