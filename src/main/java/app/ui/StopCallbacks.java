/*
 * Registers with a lifecycle fragment under the tag TaskOnStopCallback and, when that host stops,
 * notifies each listener added since the last stop once. Listeners are held through weak
 * references, so one that has been garbage collected is skipped.
 */
package app.ui;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class StopCallbacks extends LifecycleCallback {

    public final ArrayList callbacks = new ArrayList<>();

    public StopCallbacks(LifecycleFragment registry) {
        super(registry);
        registry.addCallback("TaskOnStopCallback", this);
    }

    public final void addCallback(StopListener listener) {
        // Locking on the list keeps adds and the stop pass from interleaving across threads.
        synchronized (callbacks) {
            callbacks.add(new WeakReference(listener));
        }
    }

    @Override
    public final void onStop() {
        synchronized (callbacks) {
            for (Object ref : callbacks) {
                StopListener listener = (StopListener) ((WeakReference) ref).get();
                if (listener != null) {
                    listener.handleStop();
                }
            }

            // Clearing after the pass means a listener must be added again to hear a later stop.
            callbacks.clear();
        }
    }
}
