package app.ui;

import android.view.ViewGroup;

import java.util.ArrayList;

/** Runs the operations on the fragment views of one container, keeping those pending and running. */
public final class EffectsController {
    public final ViewGroup container;
    /**
     * Raw lists, so callers cast the elements; this class never adds to or removes from them.
     */
    public final ArrayList pendingOperations = new ArrayList();
    public final ArrayList runningOperations = new ArrayList();

    public EffectsController(ViewGroup container) {
        this.container = container;
    }

    /** Applies the operation's final state to its fragment's view. */
    public final void runOperation(PendingOperation operation) {
        // The host's view is read when the operation runs, not when it was queued.
        DialogHelpers.applyVisibility(operation.finalState, operation.host.getView(), container);
    }
}
