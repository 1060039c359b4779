package app.ui;

/** An item that forwards everything to its delegate. */
public abstract class DelegatingItem {
    /**
     * Final and set only in the constructor; subclasses cannot swap it.
     */
    public final ItemDelegate delegate;

    protected DelegatingItem(ItemDelegate delegate) {
        this.delegate = delegate;
    }
}
