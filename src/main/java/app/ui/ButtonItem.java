/*
 * A bottom-sheet button: its label, position, layout, response flag and action.
 */
package app.ui;

/** A button at the foot of a bottom sheet. */
public final class ButtonItem implements SheetEntry {
    public final CharSequence text;
    public final int position;
    public final int layout;
    public final ResponseFlag response;
    /**
     * Called with (scope, view, continuation), as a suspend lambda.
     */
    public final ButtonCallback callback;

    public ButtonItem(CharSequence text, int position, int layout, ResponseFlag response, ButtonCallback callback) {
        this.text = text;
        this.position = position;
        this.layout = layout;
        this.response = response;
        this.callback = callback;
    }
}
