/*
 * Holds what a bottom sheet needs to show one paragraph: its text, whether it can be selected, its
 * position, layout and style.
 */
package app.ui;

/** A message paragraph in a bottom sheet. */
public final class MessageItem implements SheetEntry {
    public final CharSequence text;
    public final boolean selectable;
    public final int position;
    public final int layout;
    public final int style;

    public MessageItem(CharSequence text, boolean selectable, int position, int layout, int style) {
        this.text = text;
        this.selectable = selectable;
        this.position = position;
        this.layout = layout;
        this.style = style;
    }
}
