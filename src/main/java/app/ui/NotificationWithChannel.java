/*
 * Pairs a notification record with its channel record and serves three interfaces by delegation.
 * Id, category, priority and the persistent, dismissible, ongoing and auto-cancel flags come from
 * the notification. Channel id, description, group key, locality and settings resolution come from
 * the channel. Equality, hashing and toString use both records, so two wrappers match only when
 * both parts match.
 */
package app.ui;

import dralalio.launcher.notification.NotificationCategory;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationWithChannel implements NotificationInfo, NotificationBehavior, NotificationMeta {
    public final NotificationRecord notification;
    public final ChannelRecord channel;

    public NotificationWithChannel(NotificationRecord notification, ChannelRecord channel) {
        this.notification = notification;
        this.channel = channel;
    }

    @Override 
    public String getChannelId() {
        return this.channel.channelId;
    }

    @Override 
    public CharSequence getDescription() {
        return this.channel.description;
    }

    @Override 
    public NotificationCategory getCategory() {
        return this.notification.category;
    }

    @Override 
    public int getId() {
        return this.notification.id;
    }

    @Override 
    public int getPriority() {
        return this.notification.priority;
    }

    /**
     * The group key comes from the channel record, not from the notification.
     */
    @Override 
    public String getGroupKey() {
        return this.channel.groupKey;
    }

    @Override 
    public boolean isPersistent() {
        return this.notification.isPersistent();
    }

    @Override 
    public boolean isLocal() {
        return this.channel.isLocal();
    }

    @Override 
    public boolean isDismissible() {
        return this.notification.isDismissible();
    }

    @Override 
    public boolean isOngoing() {
        return this.notification.isOngoing();
    }

    /**
     * Resolving settings is left entirely to the channel, so notifications on one channel resolve
     * alike for the same settings.
     */
    @Override
    public ChannelSetting resolve(AppSettings settings) {
        return this.channel.resolve(settings);
    }

    @Override
    public boolean isAutoCancel() {
        return this.notification.isAutoCancel();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationWithChannel)) {
            return false;
        }
        NotificationWithChannel other = (NotificationWithChannel) obj;
        // Intrinsics.areEqual compares null-safely, so a wrapper holding null records can still be
        // compared.
        if (!Intrinsics.areEqual(this.notification, other.notification)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channel, other.channel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hash is notification.hashCode() * 31 + channel.hashCode(); for example, hashes 2 and 5
        // give 62 + 5 = 67. The order matters, so swapping the two records usually changes the
        // result.
        return this.channel.hashCode() + (this.notification.hashCode() * 31);
    }

    @Override 
    public String toString() {
        return "NotificationWithChannel(notification=" + this.notification + ", channel=" + this.channel + ")";
    }
}
