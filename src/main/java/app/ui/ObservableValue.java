package app.ui;

/** A stored value that listeners can watch. */
public abstract class ObservableValue {
    /**
     * Untyped, so callers cast to the type they stored.
     */
    public abstract Object getValue();
}
