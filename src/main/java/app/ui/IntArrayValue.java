package app.ui;

/** An array of unsigned ints, kept in its int storage. */
public final class IntArrayValue {
    /**
     * Each int holds an unsigned value's bits: -1 stands for 4294967295.
     */
    public final int[] storage;

    public IntArrayValue(int[] storage) {
        this.storage = storage;
    }
}
