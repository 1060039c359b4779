package app.ui;

import androidx.fragment.app.Fragment;

/** A change of a fragment's view to finalState (a visibility state of DialogHelpers.applyVisibility). */
public final class PendingOperation {
    /**
     * Passed to DialogHelpers.applyVisibility as its visibility state.
     */
    public final int finalState;
    public final Fragment host;

    public PendingOperation(int finalState, Fragment host) {
        this.finalState = finalState;
        this.host = host;
    }
}
