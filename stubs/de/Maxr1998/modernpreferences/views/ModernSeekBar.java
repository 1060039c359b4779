package de.Maxr1998.modernpreferences.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Small replacement for the slider of a settings library that no registry serves: a SeekBar that
 * can mark its default position and its steps.
 */
public class ModernSeekBar extends SeekBar {
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasTickMarks = true;
    private Integer defaultValue;

    public ModernSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setColor(0xFF808080);
    }

    public boolean getHasTickMarks() {
        return hasTickMarks;
    }

    public void setHasTickMarks(boolean hasTickMarks) {
        this.hasTickMarks = hasTickMarks;
        invalidate();
    }

    /** The default value's position in steps, marked on the track; null for none. */
    public Integer getDefault() {
        return defaultValue;
    }

    public void setDefault(Integer defaultValue) {
        this.defaultValue = defaultValue;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() / 2f;
        if (getMax() > 0) {
            if (hasTickMarks) {
                for (int step = 0; step <= getMax(); step++) {
                    canvas.drawCircle(getPaddingLeft() + width * step / (float) getMax(), y, 2f, markPaint);
                }
            }
            if (defaultValue != null) {
                canvas.drawCircle(getPaddingLeft() + width * defaultValue / (float) getMax(), y, 5f, markPaint);
            }
        }
        super.onDraw(canvas);
    }
}
