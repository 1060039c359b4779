package app.ui;

import java.util.List;

/** A list of values over a range of positions. */
public class Wrapper {
    public final Range range;
    /**
     * A raw list, held as passed. Its size is not checked against range.
     */
    public final List values;

    public Wrapper(Range range, List values) {
        this.range = range;
        this.values = values;
    }
}
