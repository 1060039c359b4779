/*
 * Draws an inner drawable over a masked background, shrunk by scale and centred in the bounds. The
 * constructor hands the mask background and path to MaskedDrawable, optionally tints the inner
 * drawable, and copies the wrapper's visibility, state and level onto it. Intrinsic and minimum
 * sizes report the inner drawable's, while onBoundsChange keeps its bounds square around the
 * centre.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ScaledDrawable extends MaskedDrawable {

    public static final ScaledDrawableCompanion Companion = new ScaledDrawableCompanion();
    public final Drawable drawable;
    public final float scale;

    public ScaledDrawable(Drawable drawable, IconMask mask, float scale, Path maskPath) {
        super(mask.background, maskPath);
        this.drawable = drawable;
        this.scale = scale;

        // Tinting is skipped when tintColor is zero.
        int i = mask.tintColor;
        if (i != 0) {
            drawable.setTint(i);
        }
        drawable.setVisible(isVisible(), true);
        drawable.setState(getState());
        drawable.setLevel(getLevel());
        invalidateSelf();
    }

    public /* synthetic */ ScaledDrawable(Drawable drawable, IconMask mask, float scale, Path maskPath, int i) {
        // Bit 4 of the flag mask selects the default scale, and bit 8 selects
        // IconShapes.defaultPath(); otherwise the passed values are used.
        this(drawable, mask, (i & 4) != 0 ? 0.54545456f : scale, (i & 8) != 0 ? IconShapes.defaultPath() : maskPath);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The background is drawn first so the inner drawable sits on top.
        super.draw(canvas);
        drawable.draw(canvas);
    }

    @Override
    public final int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return drawable.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return drawable.getMinimumWidth();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Inner drawable is centered, its half size being scale / 2 of the bounds width
        float width = (scale / 2) * bounds.width();
        // Only the width is used, so the inner rect is square; for example, bounds 100 wide
        // centred at (50, 50) with scale 0.5 give a half size of 25 and a rect from 25 to 75.
        float x = centerX;
        float y = centerY;
        drawable.setBounds(
                (int) (x - width),
                (int) (y - width),
                (int) (x + width),
                (int) (y + width)
        );
    }
}
