package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Icons in the icon shape. */
public final class IconShapes {

    /** The drawable as an icon of the default shape. */
    public static Drawable wrap(IconShape.Companion shape, Drawable drawable, Context context) {
        return drawable;
    }
}
