package app.ui;

/** Sends commands through a media handle, while it is active. */
public abstract class BaseMediaActions {
    private final MediaHandle handle;
    protected final Object controller;

    protected BaseMediaActions(MediaHandle handle) {
        this.handle = handle;
        this.controller = handle.controller;
    }

    /**
     * Call before every command. It throws IllegalStateException once the handle is no longer
     * active.
     */
    protected final void ensureActive() {
        if (!handle.isActive()) {
            throw new IllegalStateException("The media session is gone");
        }
    }
}
