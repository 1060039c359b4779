package app.ui;

import android.content.Context;

/** Where the notification-dots prompt opens the system's settings from. */
public final class ChannelInfo {
    /**
     * The context that the system's settings screen is opened from.
     */
    public final Context componentKey;

    public ChannelInfo(Context componentKey) {
        this.componentKey = componentKey;
    }
}
