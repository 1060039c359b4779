package app.ui

/** A screen that shows a dialog, with the result that the dialog is about. */
interface DialogOwner {
    /**
     * Nullable: a screen may have no result for its dialog.
     */
    val result: Any?
}
