package app.ui;

/** What a RangeStateContinuation runs for: it hands the range jobs the scope of its DispatcherHolder. */
public final class DispatcherOwner {
    /**
     * Final, so the holder stays the same for the owner's lifetime.
     */
    public final DispatcherHolder dispatcherHolder;

    public DispatcherOwner(DispatcherHolder dispatcherHolder) {
        this.dispatcherHolder = dispatcherHolder;
    }
}
