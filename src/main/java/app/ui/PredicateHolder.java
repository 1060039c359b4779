package app.ui;

/** A sheet item that stands in for another until its key is replaced. */
public abstract class PredicateHolder implements SheetEntry {
    public Object key;
    public boolean locked;

    public abstract SheetEntry resolve();
}
