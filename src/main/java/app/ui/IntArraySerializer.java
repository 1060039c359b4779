package app.ui;

import kotlinx.serialization.KSerializer;

/**
 * Serializes an IntArrayValue as a sequence of ints and decodes into a growable IntArrayBuilder.
 */
public final class IntArraySerializer extends PrimitiveArrayBaseSerializer {
    public static final IntArraySerializer INSTANCE;

    static {
        // Single shared instance, built once at class load, that uses the int element serializer
        // for each entry.
        IntArraySerializer intArraySerializer = new IntArraySerializer(IntElementSerializer.INSTANCE);
        INSTANCE = intArraySerializer;
    }

    public IntArraySerializer(KSerializer primitiveSerializer) {
        super(primitiveSerializer);
    }

    @Override
    public final int sizeOf(Object array) {
        IntArrayValue intArray = (IntArrayValue) array;
        return intArray.storage.length;
    }

    @Override
    public final void writeElements(ElementEncoder encoder, Object value, int size) {
        int[] storage = ((IntArrayValue) value).storage;
        int i = 0;
        // Writes only the first size elements. sizeOf supplies size as the full array length.
        while (i < size) {
            encoder.encodeInlineElement(descriptor, i).encodeInt(storage[i]);
            i = i + 1;
        }
    }

    @Override
    public final void writeElement(ElementDecoder decoder, int index, Object builder) {
        IntArrayBuilder builderInt = (IntArrayBuilder) builder;
        int element = decoder.decodeInlineElement(descriptor, index).decodeInt();

        // Grows before the store so that position indexes a free slot inside the buffer.
        ArrayBuilders.growIfNeeded(builderInt);

        builderInt.buffer[builderInt.position++] = element;
    }

    @Override
    public final Object emptyValue() {
        return new IntArrayValue(new int[0]);
    }

    @Override
    public final Object toBuilder(Object value) {
        int[] storage = ((IntArrayValue) value).storage;
        IntArrayBuilder builder = new IntArrayBuilder();
        // The builder reuses the value's own array, with position at its end, so decoded elements
        // are appended after the existing ones.
        builder.buffer = storage;
        builder.position = storage.length;

        builder.ensureCapacity(10);

        return builder;
    }
}
