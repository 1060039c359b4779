/*
 * getSize reserves the square's width in the line, and draw works out the same side again and
 * places the drawable at the line's top or vertical middle.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/** Draws a drawable in place of its text, sized to the text times [scale], top-aligned or centered. */
public class InlineIconSpan extends ReplacementSpan {
    public final Drawable drawable;
    public final float scale;
    public final boolean alignTop;

    public InlineIconSpan(Drawable drawable, float scale, boolean alignTop) {
        this.drawable = drawable;
        this.scale = scale;
        this.alignTop = alignTop;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the width is given and fm is not changed; 40px text at scale 0.5 reserves 20px.
        return Math.round(paint.getTextSize() * scale);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int size = Math.round(paint.getTextSize() * scale);
        // Centering splits the spare line height evenly: top 10, bottom 50 and size 20 give (50 -
        // 10 - 20) / 2 = 10, so dy is 20.
        int dy = alignTop ? top : top + (bottom - top - size) / 2;
        drawable.setBounds(0, 0, size, size);
        // Bounds start at the origin, so the translate places the drawable, and restore undoes it
        // for the text drawn after.
        canvas.save();
        canvas.translate(x, dy);
        drawable.draw(canvas);
        canvas.restore();
    }
}
