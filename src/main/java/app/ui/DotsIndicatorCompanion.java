package app.ui;

/** Companion holder of DotsIndicatorScrollListener. */
public final class DotsIndicatorCompanion {
}
