package app.ui;

/** The state of a future that was cancelled. */
public final class Cancellation {
    /**
     * Fixed at construction; the object never changes afterwards.
     */
    public final boolean wasInterrupted;

    public Cancellation(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
