/*
 * Contract for recording an app state with a timestamp under a key.
 */
package app.ui;

public interface StateRecorder {

    void record(String appState, long timestamp);

    String getKey();

    void clearState();
}
