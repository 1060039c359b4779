package app.ui;

/** The companion of OriginOffset. */
public final class OriginOffsetFactory {
}
