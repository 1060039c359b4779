package app.ui;

import java.util.Iterator;

/** The values of a factory's iterator, each with its index. */
public final class IndexingIterable implements Iterable<IndexedItem> {
    public final int kind;
    public final IteratorFactory factory;

    public IndexingIterable(int kind, IteratorFactory factory) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public Iterator<IndexedItem> iterator() {
        // Each call makes a new IndexingIterator, so every pass numbers from 0 again.
        return new IndexingIterator(factory.iterator());
    }
}
