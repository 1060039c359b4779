/*
 * Pairs an origin with an int offset, both set once; Companion holds one shared factory.
 */
package app.ui;

public final class OriginOffset {
    public static final OriginOffsetFactory Companion = new OriginOffsetFactory();
    public final OriginInfo origin;
    public final int offset;

    public OriginOffset(OriginInfo info, int offset) {
        this.origin = info;
        this.offset = offset;
    }
}
