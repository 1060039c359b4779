package app.ui;

/** Why notifications are asked for: the string that names the kind of notification (the dialog's title). */
public final class NotificationState {
    /**
     * The string resource naming the kind of notification, not a count.
     */
    public final int notificationType;

    public NotificationState(int notificationType) {
        this.notificationType = notificationType;
    }
}
