package app.ui;

/**
 * The user's pro status. Stand-in for the app store's billing service, which is not rebuilt: it
 * answers not-pro, and nothing in the program sets it; only a test's own call to update may.
 */
public class AppSettingsHolder extends common.AssistantSettings implements AssistantSettings {

    public Status getStatus() {
        // Built fresh on each call from the current enabled setting, so it follows later changes.
        return new Status(settings().getEnabled());
    }

    /** Whether pro is active. */
    public static final class Status {
        public final boolean active;

        public Status(boolean active) {
            this.active = active;
        }
    }
}
