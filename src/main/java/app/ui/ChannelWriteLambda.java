package app.ui;

import android.database.sqlite.SQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Writes a channel row: kind 0 inserts it and gives its id, kind 1 updates it in place. */
public final class ChannelWriteLambda implements Function1<SQLiteDatabase, Object> {
    public final NotificationLookup lookup;
    public final ChannelRecord channel;
    public final int kind;

    public ChannelWriteLambda(NotificationLookup lookup, ChannelRecord channel, int kind) {
        this.lookup = lookup;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteDatabase connection) {
        // Kind 0 returns the inserted row's id; any other kind updates the row and returns Unit.
        if (kind == 0) {
            return lookup.channelAdapter.insertAndReturnId(connection, channel);
        }
        lookup.channelAdapter.handle(connection, channel);
        // Unit, because the update's result is not passed on.
        return Unit.INSTANCE;
    }
}
