/*
 * Holds one stored notification, built either from a posted notification or from stored fields.
 * Its channel row id starts at 0 and is set once the channel is stored. Its flag checks read the
 * platform notification flags. Equality and the hash cover every field, the channel row id
 * included.
 */
package app.ui;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import java.util.Objects;

import dralalio.launcher.notification.NotificationCategory;

/** A stored notification: its row, with the row id of its channel once the channel is stored. */
public final class NotificationRecord {
    /**
     * Mutable and not in the constructors: 0 until set.
     */
    public long channelId;
    public final int id;
    public final String key;
    public final NotificationCategory category;
    public final int priority;
    public final int flags;

    public NotificationRecord(int id, String key, NotificationCategory category, int priority, int flags) {
        this.id = id;
        this.key = key;
        this.category = category;
        this.priority = priority;
        this.flags = flags;
    }

    public NotificationRecord(StatusBarNotification posted) {
        this(posted.getId(), posted.getKey(), NotificationCategory.of(posted.getNotification().category),
                posted.getNotification().priority, posted.getNotification().flags);
    }

    public boolean isPersistent() {
        return (flags & Notification.FLAG_FOREGROUND_SERVICE) != 0;
    }

    /** As the platform's StatusBarNotification.isClearable. */
    public boolean isDismissible() {
        // Flags 66 (ongoing 2 plus foreground service 64) make a record persistent and ongoing but
        // not dismissible; flags 16 make it dismissible and auto-cancel.
        return (flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR)) == 0;
    }

    public boolean isOngoing() {
        return (flags & Notification.FLAG_ONGOING_EVENT) != 0;
    }

    public boolean isAutoCancel() {
        return (flags & Notification.FLAG_AUTO_CANCEL) != 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NotificationRecord)) {
            return false;
        }
        NotificationRecord other = (NotificationRecord) obj;
        // A record before and after its channel row id is set is not equal.
        return channelId == other.channelId && id == other.id && Objects.equals(key, other.key)
                && category == other.category && priority == other.priority && flags == other.flags;
    }

    @Override
    public int hashCode() {
        return Objects.hash(channelId, id, key, category, priority, flags);
    }

    @Override
    public String toString() {
        // Priority and flags are not shown.
        return "NotificationRecord(id=" + id + ", key=" + key + ", channelId=" + channelId + ", category=" + category + ")";
    }
}
