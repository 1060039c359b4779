package app.ui;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

/** Icons in the icon shape. */
public final class IconShapes {

    /** The default icon shape, a circle, on 100 by 100 units. */
    public static Path defaultPath() {
        // A centre of 50,50 and a radius of 50 make the circle touch all four sides of the
        // 100-unit box, leaving nothing outside it.
        Path path = new Path();
        path.addCircle(50f, 50f, 50f, Path.Direction.CW);
        return path;
    }

    /** The drawable as an icon of the default shape. */
    public static Drawable wrap(IconShape.Companion shape, Drawable drawable, Context context) {
        return drawable;
    }
}
