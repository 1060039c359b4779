package app.ui;

/** The companion of RotatedRoundRectDrawable. */
public final class RotatedRoundRectDrawableCompanion {
}
