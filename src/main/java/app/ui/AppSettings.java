package app.ui;

/** The app's settings. */
public interface AppSettings {
    /** The user's setting for a notification channel, by its id. */
    ChannelSetting getChannelSetting(String channelId);
}
