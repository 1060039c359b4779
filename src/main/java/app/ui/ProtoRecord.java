/*
 * Protobuf-lite message with an int flags field and two string fields that start as empty strings
 * rather than null. The protobuf runtime reaches its schema, builder and default instance through
 * dynamicMethod.
 */
package app.ui;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoRecord extends GeneratedMessageLite<ProtoRecord, MessageBuilder> {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int flags;
    private String text = "";
    private String label = "";

    public ProtoRecord() {
    }

    static {
        DEFAULT_INSTANCE = new ProtoRecord();
        // Registers the shared default instance so the protobuf runtime can look it up by class.
        GeneratedMessageLite.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {

        switch (method.ordinal()) {
            case 0:
                // Reports the message as always initialized.
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[3];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoRecord();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any other request ends in a NullPointerException.
                throw null;
        }
    }

    public final String getText() {

        return this.text;
    }

}
