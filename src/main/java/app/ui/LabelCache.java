/*
 * build measures each alphabet section's text with the given paint, stores the width by key and
 * raises maxWidth; nothing is cleared, so a later build only adds and never lowers it.
 */
package app.ui;

import android.graphics.Paint;

import java.util.HashMap;
import java.util.List;

/** Measured widths of the scrollbar's letter labels, and the widest of them. */
public final class LabelCache {
    public final HashMap<Object, Float> widths = new HashMap<>();
    public float maxWidth;

    public void build(List sections, Paint paint) {
        for (Object section : sections) {
            SectionKey key = ((SectionEntry) section).key;
            // Other section keys are skipped.
            if (key instanceof AlphabetKey) {
                float width = paint.measureText(((AlphabetKey) key).text);
                widths.put(key, width);
                maxWidth = Math.max(maxWidth, width);
            }
        }
    }
}
