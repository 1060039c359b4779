/*
 * Captures the arguments of one receiver.dispatchUpdate call so the call can be posted as a
 * Runnable and made later. run forwards every stored field unchanged.
 */
package app.ui;

import android.os.Bundle;

/** Passes the stored update to the receiver when run. */
public final class DeferredUserUpdate implements Runnable {

    public final String action;

    public final String packageName;

    public final long timestamp;

    public final boolean notifyListeners;

    public final boolean replaceExisting;

    public final boolean persistent;
    /**
     * The Bundle is kept by reference, so changes made to it before run executes are what the
     * receiver sees.
     */
    public final Bundle extras;

    public final UpdateReceiver receiver;

    /**
     * After the receiver, the parameters follow dispatchUpdate's own order, so values pass
     * straight through.
     */
    public DeferredUserUpdate(UpdateReceiver receiver, String packageName, String action, long timestamp, Bundle extras, boolean replaceExisting, boolean notifyListeners, boolean persistent) {
        this.packageName = packageName;
        this.action = action;
        this.timestamp = timestamp;
        this.extras = extras;
        this.replaceExisting = replaceExisting;
        this.notifyListeners = notifyListeners;
        this.persistent = persistent;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        String packageName = this.packageName;
        Bundle extras = this.extras;
        boolean replaceExisting = this.replaceExisting;
        boolean notifyListeners = this.notifyListeners;
        receiver.dispatchUpdate(packageName, action, timestamp, extras, replaceExisting, notifyListeners, persistent);
    }
}
