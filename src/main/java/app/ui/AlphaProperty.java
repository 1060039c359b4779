/*
 * Lets property animators fade a drawable by reading and writing its alpha through one shared
 * instance.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.util.Property;

/** A drawable's alpha (0 to 255) as an animatable property. */
public final class AlphaProperty extends Property<Drawable, Integer> {
    public static final AlphaProperty ALPHA = new AlphaProperty();

    private AlphaProperty() {
        super(Integer.class, "alpha");
    }

    @Override
    public Integer get(Drawable drawable) {
        return drawable.getAlpha();
    }

    @Override
    public void set(Drawable drawable, Integer alpha) {
        // The Integer is unboxed here, so a null alpha throws.
        drawable.setAlpha(alpha);
    }
}
