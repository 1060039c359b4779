package app.ui;

import android.content.Intent;

/** The system notification settings' extras. */
public final class NotificationSettings {
    private NotificationSettings() {
    }

    /** Names the setting that the settings screen opens at (its fragment argument key). */
    public static void putChannelExtra(Intent intent, String key) {
        // The settings screen scrolls to and highlights the setting named by key.
        intent.putExtra(":settings:fragment_args_key", key);
    }
}
