package app.ui;

import kotlin.jvm.functions.Function2;

/** Positions that start at an offset, with the loader that picks one. */
public class Range {
    public final Function2 loader;
    public final int offset;

    public Range(Function2 loader, int offset) {
        this.loader = loader;
        // Kept as given; it may be any int.
        this.offset = offset;
    }
}
