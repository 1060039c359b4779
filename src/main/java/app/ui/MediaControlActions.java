/*
 * Sends play, pause, stop and skip-next commands to the controller held by BaseMediaActions,
 * calling ensureActive before each command.
 */
package app.ui;

public final class MediaControlActions extends BaseMediaActions {
    public MediaControlActions(MediaHandle handle) {
        super(handle);
    }

    public void requestPlay() {
        ensureActive();
        MediaController.play((MediaController) this.controller);
    }

    public void requestPause() {
        ensureActive();
        MediaController.pause((MediaController) this.controller);
    }

    public void requestStop() {
        ensureActive();
        MediaController.stop((MediaController) this.controller);
    }

    public void requestNext() {
        ensureActive();
        MediaController.skipNext((MediaController) this.controller);
    }
}
