package app.ui;

/** Where a stored notification comes from, and how the settings treat its channel. */
public interface NotificationMeta {
    /** True for a notification that this app posted. */
    boolean isLocal();

    /**
     * Finds this notification's channel setting within the given settings.
     */
    ChannelSetting resolve(AppSettings settings);
}
