package app.ui;

/** Told once when the activity that it was added for stops. */
public interface StopListener {
    /**
     * Called when that activity stops; it is not called again.
     */
    void handleStop();
}
