/*
 * Callback interface reporting a new ProgressState together with a flag and a float value.
 */
package app.ui;

public interface ProgressStateListener {
    void onStateChanged(ProgressState progressState, boolean z, float f);
}
