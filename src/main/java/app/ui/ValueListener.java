package app.ui;

/** Told the new value each time a watched value changes. */
public interface ValueListener {
    /**
     * Gets the new value, not the one it replaced.
     */
    void onValueChanged(Object value);
}
