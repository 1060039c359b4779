/*
 * Kotlin Sequence that never yields an element, shared through the single EMPTY instance.
 */
package app.ui;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class EmptyNodes implements Sequence, DropTakeSequence {
    public static final EmptyNodes EMPTY = new EmptyNodes();

    /**
     * Dropping or taking any count from an empty sequence is still empty, so both return EMPTY and
     * allocate nothing.
     */
    @Override
    public final Sequence drop(int i) {
        return EMPTY;
    }

    @Override
    public final Sequence take(int i) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
