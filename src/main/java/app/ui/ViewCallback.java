package app.ui;

/** Hears of a click on a view, with what it was about. */
public interface ViewCallback {
    /**
     * The event comes first. The caller's continuation is passed through untyped.
     */
    Object invoke(ViewEvent event, Object continuation);
}
