package app.ui

/** One of several small functions, told apart by index. */
class IndexedLambda(val index: Int)
