/*
 * Builds a ProtoRecord, starting from the given default instance.
 */
package app.ui;

import com.google.protobuf.GeneratedMessageLite;

/** Builds a ProtoRecord. */
public final class MessageBuilder extends GeneratedMessageLite.Builder<ProtoRecord, MessageBuilder> {
    public MessageBuilder(ProtoRecord defaultInstance) {
        super(defaultInstance);
    }
}
