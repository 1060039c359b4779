/*
 * Wraps a platform media session controller; each static command forwards to that session's
 * transport controls.
 */
package app.ui;

/** The transport commands of a media session's controller. */
public final class MediaController {
    public final android.media.session.MediaController session;

    public MediaController(android.media.session.MediaController session) {
        this.session = session;
    }

    /**
     * Each command only sends the request; the session decides what it does.
     */
    public static void play(MediaController controller) {
        controller.session.getTransportControls().play();
    }

    public static void pause(MediaController controller) {
        controller.session.getTransportControls().pause();
    }

    public static void stop(MediaController controller) {
        controller.session.getTransportControls().stop();
    }

    public static void skipNext(MediaController controller) {
        controller.session.getTransportControls().skipToNext();
    }
}
