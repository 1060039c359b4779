package app.ui;

/** Makes the default supplied value. */
public final class DefaultValueFactory {
    /**
     * A new instance on every call, never a shared one.
     */
    public SuppliedValue create() {
        return new SuppliedValue() {
        };
    }
}
