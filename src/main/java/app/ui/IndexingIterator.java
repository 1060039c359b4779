/*
 * Wraps an iterator, numbering its values from zero as IndexedItems.
 */
package app.ui;

import java.util.Iterator;

public final class IndexingIterator implements Iterator<IndexedItem> {
    public final Iterator source;
    public int index;

    public IndexingIterator(Iterator source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public IndexedItem next() {
        // Post-increment gives the first value index 0, the second 1.
        return new IndexedItem(index++, source.next());
    }
}
