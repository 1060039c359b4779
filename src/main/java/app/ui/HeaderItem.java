package app.ui;

/** A header line in a bottom sheet. */
public final class HeaderItem implements SheetEntry {
    public final CharSequence text;
    public final Object icon;
    public final int position;

    /**
     * All fields are final; a changed header needs a new item.
     */
    public HeaderItem(CharSequence text, Object icon, int position) {
        this.text = text;
        this.icon = icon;
        this.position = position;
    }
}
