package app.ui;

import java.util.RandomAccess;
import kotlin.collections.AbstractList;
import okio.ByteString;

public final class ArrayBackedList extends AbstractList<Object> implements RandomAccess {
    public final ByteString[] items;
    public final int[] offsets;

    public ArrayBackedList(final ByteString[] items, final int[] offsets) {
        this.items = items;
        this.offsets = offsets;
    }

    @Override
    public final boolean contains(final Object o) {
        // Anything that is not an ByteString is reported absent before the typed lookup runs.
        return o instanceof ByteString && super.contains((ByteString)o);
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
        // Non-ByteString arguments can never match, so -1 is returned without searching.
        if (!(o instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString)o);
    }

    @Override
    public final int lastIndexOf(final Object o) {
        if (!(o instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString)o);
    }
}
