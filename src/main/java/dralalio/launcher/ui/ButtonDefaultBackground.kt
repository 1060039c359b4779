package dralalio.launcher.ui

/** The default background of a sheet's buttons. */
class ButtonDefaultBackground {
    /**
     * Empty; it gives the class a Companion that members can be added to from elsewhere.
     */
    companion object
}
