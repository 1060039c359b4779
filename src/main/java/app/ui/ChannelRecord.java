/*
 * Records one notification channel as the launcher stores it; of() builds it from a posted
 * notification, and equality and hashing use all seven fields. Only a channel owned by this app is
 * looked up in the system, so another app's record carries just its channel id, group key, post
 * time and local flag.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import java.util.Objects;

/** A stored notification channel: its row id once stored, the channel's id, name and description. */
public final class ChannelRecord {
    /**
     * Stays 0 until the row is stored; because equals and hashCode include it, a record before
     * storing differs from the same record read back with its id.
     */
    public long id;
    public final String channelId;
    public final String name;
    public final String description;
    public final String groupKey;
    public final long timestamp;
    public final boolean local;

    public ChannelRecord(String channelId, String name, String description, String groupKey, long timestamp, boolean local) {
        this.channelId = channelId;
        this.name = name;
        this.description = description;
        this.groupKey = groupKey;
        this.timestamp = timestamp;
        this.local = local;
    }

    /** The channel of a posted notification. Only this app's own channels can be read, so others keep their id alone. */
    public static ChannelRecord of(Context context, StatusBarNotification posted) {
        String channelId = posted.getNotification().getChannelId();
        // Local means the notification came from this app's own package.
        boolean local = context.getPackageName().equals(posted.getPackageName());
        // The lookup is skipped for other packages and for a null channel id; a lookup that finds
        // no channel also leaves name and description null.
        NotificationChannel channel = local && channelId != null
                ? context.getSystemService(NotificationManager.class).getNotificationChannel(channelId) : null;
        return new ChannelRecord(channelId, channel != null ? String.valueOf(channel.getName()) : null,
                channel != null ? channel.getDescription() : null, posted.getGroupKey(), posted.getPostTime(), local);
    }

    public boolean isLocal() {
        return local;
    }

    public ChannelSetting resolve(AppSettings settings) {
        return settings.getChannelSetting(channelId);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ChannelRecord)) {
            return false;
        }
        ChannelRecord other = (ChannelRecord) obj;
        return id == other.id && Objects.equals(channelId, other.channelId) && Objects.equals(name, other.name)
                && Objects.equals(description, other.description) && Objects.equals(groupKey, other.groupKey)
                && timestamp == other.timestamp && local == other.local;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, channelId, name, description, groupKey, timestamp, local);
    }

    @Override
    public String toString() {
        // Leaves out description, group key, time and the local flag.
        return "ChannelRecord(id=" + id + ", channelId=" + channelId + ", name=" + name + ")";
    }
}
