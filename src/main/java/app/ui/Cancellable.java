package app.ui;

/** Something that can be cancelled. */
public interface Cancellable {
    /**
     * Called to stop whatever work the implementing object represents.
     */
    void cancel();
}
