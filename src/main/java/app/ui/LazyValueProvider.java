/*
 * Process-wide singleton. get returns whatever the ValueHolder built from a DefaultValueFactory
 * currently stores, cast to SuppliedValue.
 */
package app.ui;

public final class LazyValueProvider implements ValueSupplier {
    public static final LazyValueProvider INSTANCE = new LazyValueProvider();
    public final ValueHolder holder;

    public LazyValueProvider() {
        DefaultValueFactory factory = new DefaultValueFactory();
        this.holder = new ValueHolder(factory);
    }

    @Override // app.ui.ValueSupplier
    public final Object get() {
        return (SuppliedValue) holder.value;
    }
}
