/*
 * Draws a vertical section bar with one row per section, each showing a text label or a tinted
 * icon. Subclasses supply the sections, scroll metrics, view height, per-row horizontal offset,
 * touch handling and visibility. Geometry lives in shared mutable fields, filled by three update
 * methods that must run in order. updateThumbLength sets startOffset, maxTrackLength and
 * thumbLength. updateTextSize reads thumbLength to choose the text and icon size, and
 * updateTrackBounds reads thumbLength, iconSize and the paint metrics to lay out the track and
 * rows. draw only reads these fields, so calling it earlier paints with stale or zero geometry.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.HashMap;
import java.util.List;

public abstract class ScrollbarRenderer {

    public static final ScrollbarRendererCompanion Companion = new ScrollbarRendererCompanion();
    public final Context context;
    public final boolean isRtl;
    public final LabelCache labelCache;
    public final Paint paint;
    public final Resources resources;
    public final float scrollbarWidth;
    public float totalLength;
    public float trackTop;
    public RectF trackRect;

    public float thumbLength;
    public float itemHeight;
    public float iconSize;
    public float iconOffsetX;
    public float iconOffsetY;
    public float textPadding;
    public float startOffset;
    public float maxTrackLength;
    public float trackLeft;
    /**
     * Blend factor used by draw. At 1 each label or icon is centered in the bar's width, and at 0
     * it sits past the bar's right edge. It starts at 0 because the constructor leaves it unset.
     */
    public float expansion;
    public float scale;
    public float touchY;

    public ScrollbarRenderer(Context context) {
        this.context = context;
        this.resources = context.getResources();
        Paint paint = new Paint();
        paint.setColor(ThemeUtils.getThemeColor$default(context, R.attr.onWallpaperColor, null, 6));
        paint.setAntiAlias(true);
        int shadowColor = ThemeUtils.getThemeColor$default(context, R.attr.shadowColorOnWallpaper, null, 6);
        // The shadow is added only when the themed shadow color is not fully transparent.
        if (Color.alpha(shadowColor) > 0) {
            paint.setShadowLayer((float) this.resources.getInteger(R.integer.shadow_radius), 0.0f, (float) this.resources.getInteger(R.integer.shadow_dy), shadowColor);
        }
        this.paint = paint;
        this.labelCache = new LabelCache();
        this.scrollbarWidth = this.resources.getDimension(R.dimen.scrollbar_width);
        this.trackRect = new RectF();
        this.scale = 1.0f;
        this.isRtl = ThemeUtils.isRtl(context);
    }


    public abstract List<SectionEntry> getSections();

    public abstract ScrollInfo getScrollInfo();

    public abstract int getViewHeight();

    public abstract float getItemOffset(float f);

    public abstract boolean handleTouchEvent(MotionEvent motionEvent);

    public abstract boolean isScrollbarVisible();

    public abstract void scrollToPosition(int i);

    public final void draw(Canvas canvas) {
        if (isScrollbarVisible()) {
            int sectionCount = getSections().size();
            if (sectionCount != 0) {
                int next;
                for (int index = 0; index < sectionCount; index = next) {
                    next = index + 1;

                    // Counted from 1, so with 4 sections the rows pass 0.25, 0.5, 0.75 and 1.0 to
                    // getItemOffset.
                    float position = (float) next / sectionCount;
                    SectionKey key = getSections().get(index).key;
                    float scrollbarWidth = this.scrollbarWidth;
                    if (key instanceof AlphabetKey) {
                        AlphabetKey alphabetKey = (AlphabetKey) key;
                        String text = alphabetKey.text;
                        LabelCache labelCache = this.labelCache;
                        Float cachedWidth = (Float) ((HashMap) labelCache.widths).get(alphabetKey);
                        // A label whose width is not cached is placed as if it had zero width.
                        float labelWidth = cachedWidth != null ? cachedWidth : 0.0f;
                        float labelOffset = scrollbarWidth + (labelCache.maxWidth - labelWidth) / 2.0f;
                        // ascent is negative, so subtracting it moves the baseline down until the
                        // glyph tops sit textPadding below the row top.
                        canvas.drawText(text, (((scrollbarWidth - labelWidth) / 2.0f) - labelOffset) * expansion + labelOffset + trackLeft - getItemOffset(position), itemHeight * index + trackRect.top + textPadding - this.paint.ascent(), this.paint);
                    } else {
                        if (!(key instanceof IconKey)) {
                            // Any key that is neither an AlphabetKey nor an IconKey stops drawing
                            // with this exception.
                            throw new SwitchCaseException(key.toString());
                        }
                        IconKey iconKey = (IconKey) key;
                        boolean isRtl = this.isRtl;
                        // The tinted icon is rebuilt only when the state it was built for has changed.
                        if (!Intrinsics.areEqual(iconKey.cachedRtl, isRtl)) {
                            iconKey.cachedRtl = isRtl;
                            int color = ThemeUtils.getThemeColor$default(context, R.attr.onWallpaperColor, null, 6);
                            int iconRes = iconKey.iconRes;
                            // Resource id 0 yields a transparent ColorDrawable, so the row still
                            // gets bounds but shows nothing.
                            iconKey.drawable = iconRes != 0
                                    ? IconShapes.wrap(IconShape.Companion, DrawableUtils.tint(context.getDrawable(iconRes), color), context)
                                    : new ColorDrawable(0);
                        }
                        Drawable icon = iconKey.drawable;
                        float left = (this.iconOffsetX - scrollbarWidth) * this.expansion + scrollbarWidth + trackLeft - getItemOffset(position);
                        float top = itemHeight * index + trackRect.top + this.iconOffsetY;
                        // The int casts drop fractional pixels.
                        icon.setBounds((int) left, (int) top, (int) (left + this.iconSize), (int) (top + this.iconSize));
                        icon.draw(canvas);
                    }
                }
            }
        }
    }

    /**
     * Worked examples with startOffset 100, viewHeight 1000, bottom padding 50, maxTrackLength 900
     * and thumbLength 400. For i = 200 the requested top is 320, the limit is min(950, 900) = 900,
     * and 720 fits, so the result is (320 + 900 - 400) / 2 = 410. For i = 500 the requested top is
     * 650 and 1050 overflows, so top becomes 500. Since 400 above exceeds 0 below, 500 is
     * returned.
     */
    public final float computeThumbPosition(int i) {
        float scrollbarBottomPadding = this.resources.getDimension(R.dimen.scrollbar_recommended_bottom_padding);
        float requestedTop = startOffset + ((float) i) * 1.1f;
        float computeMax = (float) getViewHeight() - scrollbarBottomPadding;
        float f = maxTrackLength;
        if (computeMax > f) {
            computeMax = f;
        }
        float f2;
        if (requestedTop + thumbLength > computeMax) {
            float top = computeMax - thumbLength;
            // The clamped top is never allowed above startOffset.
            if (top < startOffset) {
                top = startOffset;
            }
            if (top - startOffset > maxTrackLength - (top + thumbLength)) {
                return top;
            }
            f2 = startOffset + maxTrackLength;
        } else {
            f2 = requestedTop + computeMax;
        }

        return (f2 - thumbLength) / 2;
    }

    public final void updateTextSize() {
        float scaleFactor = scale;
        float baseTextSize = resources.getDimensionPixelSize(R.dimen.scrollbar_text_size);
        float fallbackTextSize = resources.getDimensionPixelSize(R.dimen.scrollbar_fallback_text_size);
        // The base size is kept only if every section fits at it. For example, with base 30, scale
        // 1 and 10 sections, thumbLength must be at least 300; otherwise the fallback size is
        // used.
        float selectedSize = !(thumbLength >= getSections().size() * baseTextSize * scaleFactor) ? fallbackTextSize : baseTextSize;
        Paint paint = this.paint;
        // Label widths measured at the old size are discarded, and iconSize follows the text size,
        // but only when the size actually changes.
        if (paint.getTextSize() != selectedSize * scaleFactor) {
            paint.setTextSize(selectedSize * scaleFactor);
            ((HashMap) labelCache.widths).clear();
            labelCache.maxWidth = 0.0f;
            iconSize = selectedSize * 1.2f * scaleFactor;
        }
    }

    public final void updateThumbLength() {
        startOffset = getScrollInfo().offset;
        float available = ((float) getViewHeight()) - getScrollInfo().range;
        // Taking the larger of the two keeps maxTrackLength - startOffset from going negative.
        maxTrackLength = available < startOffset ? startOffset : available;
        float sectionCount = getSections().size();
        int preferred = MathKt.roundToInt(resources.getDimension(R.dimen.scrollbar_max_section_size) * sectionCount);
        int i3 = (int) (maxTrackLength - startOffset);
        // Integer division sets the lower bound, and because the span is at least 0 the bounds
        // never cross. With a span of 600, 12 sections of 40 give 480, which is kept, while 20
        // sections give 800, which is clamped to 600.
        thumbLength = RangesKt.coerceIn(preferred, i3 / 2, i3);
    }

    public final void updateTrackBounds() {
        // With no sections nothing changes, which also avoids dividing by zero for itemHeight.
        if (!getSections().isEmpty()) {
            ScrollInfo scrollInfo = getScrollInfo();
            // This uses the static layout flag, not the isRtl field. In RTL layout the bar spans
            // from endValue to endValue plus width, measured from the left. Otherwise it is
            // measured from the right: with totalLength 1080, startValue 16 and width 48 it spans
            // 1016 to 1064.
            float end = LocaleState.isRtlLayout ? scrollInfo.endValue : scrollInfo.startValue;
            boolean isRtlLayout = LocaleState.isRtlLayout;
            float smallEnd = isRtlLayout ? end : (totalLength - end) - scrollbarWidth;
            float smallEnd2 = isRtlLayout ? end + scrollbarWidth : totalLength - end;
            RectF trackRect = new RectF(smallEnd, this.trackTop, smallEnd2, thumbLength + this.trackTop);
            this.trackRect = trackRect;
            trackLeft = trackRect.left;
            itemHeight = trackRect.height() / getSections().size();
            // These values center the text height and the icon inside each row, and center the
            // icon across the bar width.
            textPadding = (itemHeight - (this.paint.descent() - this.paint.ascent())) / 2;
            iconOffsetY = (itemHeight - iconSize) / 2.0f;
            iconOffsetX = (scrollbarWidth - iconSize) / 2.0f;
        }
    }
}
