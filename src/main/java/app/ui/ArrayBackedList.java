package app.ui;

import java.util.RandomAccess;

public final class ArrayBackedList extends BaseList<Object> implements RandomAccess {
    public final Element[] items;
    public final int[] offsets;

    public ArrayBackedList(final Element[] items, final int[] offsets) {
        super(0);
        this.items = items;
        this.offsets = offsets;
    }

    @Override
    public final boolean contains(final Object o) {
        // Anything that is not an Element is reported absent before the typed lookup runs.
        return o instanceof Element && super.contains((Element)o);
    }

    @Override
    public final Object get(final int n) {
        // Indexes the array directly, so an out-of-range n throws rather than returning null.
        return this.items[n];
    }

    @Override
    public final int getSize() {
        return this.items.length;
    }

    @Override
    public final int indexOf(final Object o) {
        // Non-Element arguments can never match, so -1 is returned without searching.
        if (!(o instanceof Element)) {
            return -1;
        }
        return super.indexOf((Element)o);
    }

    @Override
    public final int lastIndexOf(final Object o) {
        if (!(o instanceof Element)) {
            return -1;
        }
        return super.lastIndexOf((Element)o);
    }
}
