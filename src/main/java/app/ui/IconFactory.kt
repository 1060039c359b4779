package app.ui

/** Makes launcher item icons. */
interface IconFactory
