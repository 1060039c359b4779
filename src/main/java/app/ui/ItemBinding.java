package app.ui;

/** The purchase screen's offer tabs as their click handlers see them: the runner of their text. */
public final class ItemBinding {
    /**
     * Held as Object, so a user casts it to the runner it expects.
     */
    public final Object runner;

    public ItemBinding(Object runner) {
        this.runner = runner;
    }
}
