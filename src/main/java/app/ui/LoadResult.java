package app.ui;

import android.graphics.Typeface;

/** A downloadable font's typeface, or why it could not be had (result below 0 or above 0). */
public final class LoadResult {
    public final Typeface typeface;
    public final int result;

    public LoadResult(int result) {
        this.typeface = null;
        this.result = result;
    }

    public LoadResult(Typeface typeface) {
        this.typeface = typeface;
        // A typeface always comes with result 0. The int constructor leaves the typeface null.
        this.result = 0;
    }
}
