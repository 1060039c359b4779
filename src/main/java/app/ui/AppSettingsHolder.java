package app.ui;

/**
 * The user's pro status. Stand-in for the app store's billing service, which is not rebuilt: it
 * answers not-pro, and nothing in the program sets it; only a test's own call may.
 */
public class AppSettingsHolder implements AssistantSettings {
    private Status status = new Status(false);

    public Status getStatus() {
        return status;
    }

    /** For tests only. */
    public void setStatus(Status status) {
        this.status = status;
    }

    /** Whether pro is active. */
    public static final class Status {
        public final boolean active;

        public Status(boolean active) {
            this.active = active;
        }
    }
}
