package app.ui;

import android.graphics.drawable.Drawable;

/** Section key shown as an icon; the tinted drawable is kept with the direction it was built for. */
public final class IconKey extends SectionKey {
    public final int iconRes;
    public Boolean cachedRtl;
    public Drawable drawable;

    public IconKey(int iconRes) {
        super(1);
        this.iconRes = iconRes;
    }

    @Override
    public long getSortIndex() {
        // Icons sort by their resource id, not by any label.
        return iconRes;
    }

    @Override
    public CharSequence asText() {
        // Icon keys show no text.
        return "";
    }
}
