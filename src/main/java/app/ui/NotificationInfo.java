/*
 * The fields that describe a stored notification and its channel.
 */
package app.ui;

import dralalio.launcher.notification.NotificationCategory;

/** What a stored notification says. */
public interface NotificationInfo {
    String getChannelId();

    CharSequence getDescription();

    NotificationCategory getCategory();

    int getId();

    int getPriority();

    String getGroupKey();
}
