/*
 * Watches a media session and holds a wrapper of its controller. It registers itself when built
 * and flags the handle inactive once the session is destroyed.
 */
package app.ui;

import android.media.session.MediaController;

/** A media session's controller, active until its session is destroyed. */
public final class MediaHandle extends MediaController.Callback {
    public final app.ui.MediaController controller;
    /**
     * Volatile, so a read on another thread sees the cleared flag.
     */
    private volatile boolean active = true;

    public MediaHandle(MediaController session) {
        this.controller = new app.ui.MediaController(session);
        session.registerCallback(this);
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void onSessionDestroyed() {
        active = false;
    }
}
