/*
 * Serves kotlinx serialization's array decoding through the three library overrides, which forward
 * to position and ensureCapacity; build copies only the first position ints, so spare capacity
 * never reaches the IntArrayValue.
 */
package app.ui;

import java.util.Arrays;

import kotlinx.serialization.internal.PrimitiveArrayBuilder;

/** Growable buffer of the ints decoded so far; position is the count in use. */
public final class IntArrayBuilder extends PrimitiveArrayBuilder {
    public int[] buffer = new int[0];
    public int position;

    public final void ensureCapacity(int requiredCapacity) {
        if (buffer.length < requiredCapacity) {
            // Grows to at least double the length: a length of 4 needing 5 becomes 8, while
            // needing 20 becomes 20; the empty start needing 1 becomes 1.
            buffer = Arrays.copyOf(buffer, Math.max(requiredCapacity, buffer.length * 2));
        }
    }

    @Override
    public final int getPosition$kotlinx_serialization_core() {
        return position;
    }

    @Override
    public final void ensureCapacity$kotlinx_serialization_core(int requiredCapacity) {
        ensureCapacity(requiredCapacity);
    }

    @Override
    public final Object build$kotlinx_serialization_core() {
        return new IntArrayValue(Arrays.copyOf(buffer, position));
    }
}
