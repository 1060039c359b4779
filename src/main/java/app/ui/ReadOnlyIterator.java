/*
 * Base for iterators over read-only collections: subclasses supply hasNext and next, and remove
 * always throws.
 */
package app.ui;

import java.util.Iterator;

/** An iterator that does not remove. */
public abstract class ReadOnlyIterator implements Iterator {
    protected ReadOnlyIterator(int kind) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
