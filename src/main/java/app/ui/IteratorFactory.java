package app.ui;

import java.util.Iterator;
import java.util.List;

/** Gives a new iterator over its list each time. */
public final class IteratorFactory {
    public final int kind;
    public final List list;

    public IteratorFactory(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    /**
     * Iterates the live list, so changes between calls show in the next pass.
     */
    public Iterator iterator() {
        return list.iterator();
    }
}
