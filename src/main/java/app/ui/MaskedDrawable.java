/*
 * Fills an icon shape with one colour. Each bounds change maps the shape's 100-by-100 path onto
 * the new bounds and records their centre; drawing then draws only that mapped path.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A solid background colour in an icon shape; the shape's path spans 100 by 100 units and is scaled to the bounds. */
public class MaskedDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath;
    private final Path scaledPath = new Path();
    protected float centerX;
    protected float centerY;

    public MaskedDrawable(int background, Path maskPath) {
        this.maskPath = maskPath;
        paint.setColor(background);
    }

    @Override
    public void draw(Canvas canvas) {
        // Empty until the bounds are first set.
        canvas.drawPath(scaledPath, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Scales first and then moves: for bounds (10, 20, 210, 220) the scale is 2, so the path
        // point (50, 50) lands at (110, 120), the recorded centre.
        Matrix matrix = new Matrix();
        matrix.setScale(bounds.width() / 100f, bounds.height() / 100f);
        matrix.postTranslate(bounds.left, bounds.top);
        // The mapped path is written into the reused path, so the mask path stays as given.
        maskPath.transform(matrix, scaledPath);
        centerX = bounds.exactCenterX();
        centerY = bounds.exactCenterY();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
