package app.ui;

/** Selects one of a list's items. */
public interface ItemSelector {
    /**
     * A single method, so Kotlin can pass a lambda for it.
     */
    void dispatch(SelectableItem item);
}
