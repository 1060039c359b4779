package app.ui;

public final class Location2 {
    public static final LocationFactory Companion = new LocationFactory();
    public final OriginInfo origin;
    public final int offset;

    public Location2(OriginInfo info, int offset) {
        this.origin = info;
        this.offset = offset;
    }
}
