package app.ui;

/** The companion of ScaledDrawable. */
public final class ScaledDrawableCompanion {
}
