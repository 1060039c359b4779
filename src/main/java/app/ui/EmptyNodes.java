package app.ui;

import java.util.Iterator;

/**
 * Empty node sequence whose child and sibling lookups return the shared EMPTY, so a walk never
 * gets null.
 */
public final class EmptyNodes implements NodeSequence, IndexedNodes {
    public static final EmptyNodes EMPTY = new EmptyNodes();

    @Override
    public final NodeSequence getChild(int i) {
        return EMPTY;
    }

    @Override
    public final NodeSequence getSibling(int i) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return EmptyNodeIterator.INSTANCE;
    }
}
