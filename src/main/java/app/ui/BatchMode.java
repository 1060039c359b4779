package app.ui;

/** How an icon pack is applied: changed as it is, or with the icon assistant correcting and restoring icons. */
public enum BatchMode {
    CHANGE,
    /**
     * The icon assistant corrects icons and restores them while the pack is applied.
     */
    IA_AUTOCORRECT_AND_RESTORE
}
