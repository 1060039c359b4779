/*
 * Called with the confirmation's content view, it finds the shortcut preview image, shows the
 * drawable it was built with, and sets the pack's package name as the image's content description
 * for accessibility services.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Binds the icon pack confirmation's content: a shortcut icon as the pack draws it. */
public final class PreviewBinder implements Function2<Object, Object, Object> {
    public final int kind;
    public final IconPack iconPack;
    public final Drawable drawable;

    public PreviewBinder(int kind, IconPack iconPack, Drawable drawable) {
        this.kind = kind;
        this.iconPack = iconPack;
        this.drawable = drawable;
    }

    @Override
    public Object invoke(Object view, Object scope) {
        // The view must contain R.id.shortcut_preview; otherwise findViewById gives null and
        // setImageDrawable throws.
        ImageView preview = ((View) view).findViewById(R.id.shortcut_preview);
        preview.setImageDrawable(drawable);
        preview.setContentDescription(iconPack.getPackageName());
        return Unit.INSTANCE;
    }
}
