/*
 * A value paired with its position, as IndexingIterator numbers them.
 */
package app.ui;

public final class IndexedItem {
    public final int index;
    public final Object value;

    public IndexedItem(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
