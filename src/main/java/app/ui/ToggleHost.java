package app.ui;

/** A row of the custom-icon dialog: the item that its remove button takes away. */
public final class ToggleHost {
    /**
     * Fixed at construction, so the row always removes this same item.
     */
    public final IconDialogItem icon;

    public ToggleHost(IconDialogItem icon) {
        this.icon = icon;
    }
}
