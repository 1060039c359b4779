package app.ui

/** Short hints shown beside a view. */
interface Hints
