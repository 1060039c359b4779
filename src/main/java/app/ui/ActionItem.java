package app.ui;

import kotlin.jvm.functions.Function2;

/** An item of a bottom sheet that runs an action when the sheet shows. */
public final class ActionItem implements SheetEntry {
    public final int id;
    public final Function2 action;
    public final int position;

    /**
     * All fields are final, so an item never changes after construction.
     */
    public ActionItem(int id, Function2 action, int position) {
        this.id = id;
        this.action = action;
        this.position = position;
    }
}
