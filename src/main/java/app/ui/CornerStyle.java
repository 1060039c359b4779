package app.ui;

/** The corner radius of a style. */
public final class CornerStyle {
    /**
     * Final, so the radius is fixed once the style is built.
     */
    public final float cornerRadius;

    public CornerStyle(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
