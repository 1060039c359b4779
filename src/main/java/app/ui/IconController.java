package app.ui;

/** Controls the icons shown for items. */
public interface IconController {
    /**
     * Takes no arguments, so it applies to every icon the controller shows.
     */
    void refresh();
}
