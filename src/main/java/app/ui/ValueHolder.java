package app.ui;

/** Holds the value that its factory makes. */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(DefaultValueFactory factory) {
        // The factory runs once, here, and later reads see that same object.
        this.value = factory.create();
    }
}
