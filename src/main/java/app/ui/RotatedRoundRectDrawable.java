/*
 * Draws a small rounded square turned 45 degrees into a diamond, centred in the drawable's bounds
 * and filled with one paint colour. onBoundsChange sizes the square from the bounds, and draw only
 * rotates the canvas and paints. Alpha and colour-filter changes go to the shared paint and
 * trigger a redraw.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RotatedRoundRectDrawable extends Drawable implements DrawableFlags {
    public static final RotatedRoundRectDrawableCompanion Companion = new RotatedRoundRectDrawableCompanion();

    public final Paint paint;
    public float cornerRadius;
    public RectF roundRect;
    public final boolean enabled;

    public RotatedRoundRectDrawable(int color) {
        Paint paint = new Paint(3);
        paint.setColor(color);
        this.paint = paint;
        this.roundRect = new RectF();
        this.enabled = true;
    }

    @Override // app.ui.DrawableFlags
    public final boolean getFlipped() {
        return false;
    }

    @Override // app.ui.DrawableFlags
    public final boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public final void draw(Canvas canvas) {
        float exactCenterX = getBounds().exactCenterX();
        float exactCenterY = getBounds().exactCenterY();
        // The rotation pivots on the bounds' centre, which is also the square's centre, so the
        // diamond stays centred. Restoring in finally undoes the rotation even if drawing throws.
        int save = canvas.save();
        canvas.rotate(45.0f, exactCenterX, exactCenterY);
        try {
            canvas.drawRoundRect(this.roundRect, this.cornerRadius, this.cornerRadius, this.paint);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final int getAlpha() {
        return this.paint.getAlpha();
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int iWidth = rect.width();
        float fExactCenterX = rect.exactCenterX();
        float fExactCenterY = rect.exactCenterY();
        // The side length is a quarter of the width, and the width is used for both dimensions, so
        // the shape stays square. For bounds 100 wide centred at (50,50), the side is 25, the
        // square spans 37.5 to 62.5 on each axis, and the corner radius is 4.
        float f = iWidth * 0.25f;
        RectF rectF = new RectF(0.0f, 0.0f, f, f);
        float f2 = f / 2;
        rectF.offset(fExactCenterX - f2, fExactCenterY - f2);
        this.roundRect = rectF;
        this.cornerRadius = f * 0.16f;
    }

    @Override
    public final void setAlpha(int i) {
        // Paint changes do not show until the drawable redraws, so each setter calls
        // invalidateSelf.
        this.paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
