package app.ui;

/** What a clicked view stands for: the item it shows. */
public final class ViewEvent {
    /**
     * The item shown by the clicked view, of any type.
     */
    public final Object item;

    public ViewEvent(Object item) {
        this.item = item;
    }
}
