package app.ui;

/** The notification channel that the program posts to, by its id; null for the app's notifications as a whole. */
public final class NotificationChannelHolder {
    /**
     * Null selects the app-wide settings screen in NotificationLambda.
     */
    public final String channelId;

    public NotificationChannelHolder(String channelId) {
        this.channelId = channelId;
    }
}
