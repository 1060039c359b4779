/*
 * Holds the notification database with one row writer for each table. Each writer turns a record
 * into the columns of its table.
 */
package app.ui;

import android.content.ContentValues;

/** The notification database's access: its writers of notification and channel rows. */
public final class NotificationLookup {
    public final NotificationDatabase database;
    public final EntityAdapter<NotificationRecord> entryAdapter = new EntityAdapter<>("notifications", record -> {
        ContentValues values = new ContentValues();
        values.put("key", record.key);
        values.put("id", record.id);
        // Stores the row id of the channel, so the channel row has to be stored first.
        values.put("channel", record.channelId);
        // The category is stored as its enum name.
        values.put("category", record.category.name());
        values.put("priority", record.priority);
        values.put("flags", record.flags);
        return values;
    });
    public final EntityAdapter<ChannelRecord> channelAdapter = new EntityAdapter<>("channels", channel -> {
        ContentValues values = new ContentValues();
        // A channel with id 0 or below has no id column, so SQLite assigns one; a positive id is
        // written as given.
        if (channel.id > 0) {
            values.put("id", channel.id);
        }
        values.put("channelId", channel.channelId);
        values.put("name", channel.name);
        values.put("description", channel.description);
        values.put("groupKey", channel.groupKey);
        values.put("timestamp", channel.timestamp);
        values.put("local", channel.local);
        return values;
    });

    public NotificationLookup(NotificationDatabase database) {
        this.database = database;
    }
}
