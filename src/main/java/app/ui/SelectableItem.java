package app.ui;

/** An item that a list lets the user select, by its key. */
public final class SelectableItem {
    public final Object key;

    public SelectableItem(Object key) {
        this.key = key;
    }
}
