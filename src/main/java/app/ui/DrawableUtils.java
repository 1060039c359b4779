/*
 * Tints a drawable after mutate, so drawables sharing its state keep their colour.
 */
package app.ui;

import android.graphics.drawable.Drawable;

public final class DrawableUtils {

    public static Drawable tint(Drawable drawable, int color) {
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
