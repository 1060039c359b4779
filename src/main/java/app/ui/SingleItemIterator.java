/*
 * Iterator over exactly one item, null included: the first next returns it and sets consumed,
 * after which hasNext is false.
 */
package app.ui;

import java.util.NoSuchElementException;

public final class SingleItemIterator extends ReadOnlyIterator {
    public final Object item;
    public boolean consumed;

    public SingleItemIterator(Object obj) {
        super(0);

        this.item = obj;
    }

    @Override
    public final boolean hasNext() {

        return !consumed;
    }

    @Override
    public final Object next() {

        if (this.consumed) {
            // Any call after the first next throws, as the Iterator contract requires.
            throw new NoSuchElementException();
        } else {
            this.consumed = true;
            Object item = this.item;
            return item;
        }
    }

}
