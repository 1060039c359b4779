package app.ui;

public abstract class NamedPayload implements Payload {
    public final String name;

    public NamedPayload(String n) {

        super();
        this.name = n;
    }

    @Override
    public final byte[] getHeader() {
        return null;
    }

    @Override
    public final PayloadType getBody() {
        return null;
    }

    @Override
    public String toString() {
        return this.name;
    }

    @Override
    public void writeTo(PayloadSink outputStream) {
    }

}
