package app.ui;

/** Manages items that a dialog changes: update writes an item back, notifying its listeners or not. */
public interface ManagerApi {
    /**
     * With notify false, the item is written back without its listeners hearing of it.
     */
    void update(ManagedItem item, boolean notify);
}
