package app.ui;

import java.io.PrintWriter;

/** Output held back until it is flushed. */
public class Pending {
    /**
     * The writer passed in is kept, not copied, so writes reach the caller's buffer.
     */
    public final PrintWriter buffer;

    public Pending(PrintWriter buffer) {
        this.buffer = buffer;
    }
}
