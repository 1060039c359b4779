package app.ui;

/** How a stored notification behaves in the shade. */
public interface NotificationBehavior {
    /**
     * Four separate answers, none declared in terms of another.
     */
    boolean isPersistent();

    boolean isDismissible();

    boolean isOngoing();

    boolean isAutoCancel();
}
