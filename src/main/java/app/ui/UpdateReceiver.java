package app.ui;

import android.os.Bundle;

/** Receives a user update for a package. */
public interface UpdateReceiver {
    /**
     * The flags are passed on as given; each implementation decides what they do.
     */
    void dispatchUpdate(String packageName, String action, long timestamp, Bundle extras, boolean replaceExisting, boolean notifyListeners, boolean persistent);
}
