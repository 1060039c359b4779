package app.ui;

import kotlin.jvm.functions.Function1;

/**
 * A sheet item that stands in for another until its key is replaced; its predicate answers a long
 * press on its view.
 */
public abstract class PredicateHolder implements SheetEntry {
    public Object key;
    public boolean locked;
    public Function1<Object, Object> predicate;

    /**
     * Gives the entry this one stands in for.
     */
    public abstract SheetEntry resolve();
}
