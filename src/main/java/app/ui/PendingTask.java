/*
 * Deferred step on an EffectsController for one PendingOperation, picked by an action code. It
 * runs the operation, applies its final visibility to the host view, or drops it from the
 * controller's pending and running lists.
 */
package app.ui;

import java.util.ArrayList;

public final class PendingTask implements Runnable {
    public final int action;
    public final EffectsController owner;
    public final PendingOperation target;

    public PendingTask(EffectsController owner, PendingOperation target, int action) {
        this.action = action;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        // action picks the step: 0 runs the operation, 1 applies its state while still pending, else drops it
        switch (this.action) {
            case 0:
                this.owner.runOperation(this.target);
                return;
            case 1:
                EffectsController controller = this.owner;
                ArrayList pending = controller.pendingOperations;
                // A task that fires after the operation has left the pending list does nothing.
                if (pending.contains(this.target)) {
                    DialogHelpers.applyVisibility(this.target.finalState, this.target.host.getView(), this.owner.container);
                    return;
                }
                return;
            default:
                // Removing an operation that is absent from the pending list leaves the list
                // unchanged.
                this.owner.pendingOperations.remove(this.target);
                this.owner.runningOperations.remove(this.target);
                return;
        }
    }
}
