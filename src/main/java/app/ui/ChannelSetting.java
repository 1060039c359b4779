package app.ui;

/** Whether the launcher shows a notification channel's notifications. */
public enum ChannelSetting {
    /**
     * SHOWN lets the launcher show the channel's notifications; HIDDEN keeps them out.
     */
    SHOWN,
    HIDDEN
}
