package app.ui;

/** Who may run a secret command. */
public enum CommandAccess {
    /**
     * PUBLIC commands may be run by anyone.
     */
    PUBLIC,
    INTERNAL_ONLY
}
