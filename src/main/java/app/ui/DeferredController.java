package app.ui;

/** Something that is applied or reset later. */
public interface DeferredController {
    /**
     * Apply takes a flag, reset none; the two are separate steps.
     */
    void apply(boolean immediate);

    void reset();
}
