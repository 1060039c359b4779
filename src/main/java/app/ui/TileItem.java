/*
 * Holds one bottom-sheet tile's texts, callbacks, decorations, icon, layout and mode as fields set
 * once in the constructor. Only selected can change afterwards, so code holding the tile can
 * update its selection in place.
 */
package app.ui;

/** A tile of a bottom sheet: texts, a selection indicator from its layout, and its callbacks. */
public final class TileItem implements SheetEntry {
    public final CharSequence primaryText;
    public final CharSequence secondaryText;
    public final ButtonCallback checkboxCue;
    public final ResponseFlag glyph;
    public final ButtonCallback onClick;
    public final TileDecoration decoration;
    public final int position;
    public final Object icon;
    public final boolean followsActionableTile;
    public final int layout;
    public final ToggleMode mode;
    public final boolean valid;
    /**
     * Starts from the constructor argument and is the only field that can be reassigned.
     */
    public boolean selected;
    public final TileDecoration trailingDecoration;

    /**
     * Stores every argument exactly as given, with no checks, so null texts, callbacks,
     * decorations or icon pass straight through.
     */
    public TileItem(CharSequence primaryText, CharSequence secondaryText, ButtonCallback checkboxCue, ResponseFlag glyph,
            ButtonCallback onClick, TileDecoration decoration, int position, Object icon, boolean followsActionableTile,
            int layout, ToggleMode mode, boolean valid, boolean selected, TileDecoration trailingDecoration) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.checkboxCue = checkboxCue;
        this.glyph = glyph;
        this.onClick = onClick;
        this.decoration = decoration;
        this.position = position;
        this.icon = icon;
        this.followsActionableTile = followsActionableTile;
        this.layout = layout;
        this.mode = mode;
        this.valid = valid;
        this.selected = selected;
        this.trailingDecoration = trailingDecoration;
    }
}
