/*
 * Serializes an IntArrayValue wrapper as a sequence of ints through kotlinx.serialization's
 * primitive-array support. The base serializer drives the steps: collectionSize gives the element
 * count, and writeContent encodes that many elements inline. Decoding starts from empty or
 * toBuilder and adds each decoded element through readElement into an IntArrayBuilder.
 */
package app.ui;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;
import kotlinx.serialization.internal.UIntSerializer;

public final class IntArraySerializer extends PrimitiveArraySerializer {
    public static final IntArraySerializer INSTANCE;

    static {
        // The shared INSTANCE is built once, with UIntSerializer as the element serializer handed
        // to the base class.
        IntArraySerializer intArraySerializer = new IntArraySerializer(UIntSerializer.INSTANCE);
        INSTANCE = intArraySerializer;
    }

    public IntArraySerializer(KSerializer primitiveSerializer) {
        super(primitiveSerializer);
    }

    @Override
    public final int collectionSize(Object array) {
        IntArrayValue intArray = (IntArrayValue) array;
        return intArray.storage.length;
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object value, int size) {
        int[] storage = ((IntArrayValue) value).storage;
        int i = 0;
        // Writes only the first size elements. collectionSize supplies size as the full array length.
        while (i < size) {
            // Each element is opened with encodeInlineElement at index i, then encodeInt writes
            // the raw int.
            encoder.encodeInlineElement(getDescriptor(), i).encodeInt(storage[i]);
            i = i + 1;
        }
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, PrimitiveArrayBuilder builder, boolean checkIndex) {
        IntArrayBuilder builderInt = (IntArrayBuilder) builder;
        int element = decoder.decodeInlineElement(getDescriptor(), index).decodeInt();

        // Capacity is grown before the write so index position is inside buffer; e.g. at position
        // 10 on a 10-slot buffer it grows before slot 10 is written.
        builderInt.ensureCapacity(builderInt.position + 1);

        builderInt.buffer[builderInt.position++] = element;
    }

    @Override
    public final Object empty() {
        // An empty value is a zero-length array.
        return new IntArrayValue(new int[0]);
    }

    @Override
    public final Object toBuilder(Object value) {
        int[] storage = ((IntArrayValue) value).storage;
        IntArrayBuilder builder = new IntArrayBuilder();
        // The builder adopts the existing array as its buffer with position at its end, so decoded
        // elements are appended after the current contents; e.g. a 3-element array starts at
        // position 3.
        builder.buffer = storage;
        builder.position = storage.length;

        builder.ensureCapacity(10);

        return builder;
    }
}
