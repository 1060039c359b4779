package app.ui;

/** A reference to an item of a sheet: its kind, its id and an optional key. */
public final class ItemHandle {
    public final int kind;
    public final int id;
    public final Object key;

    /**
     * key may be null where the kind and id suffice.
     */
    public ItemHandle(int kind, int id, Object key) {
        this.kind = kind;
        this.id = id;
        this.key = key;
    }
}
