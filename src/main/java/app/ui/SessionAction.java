package app.ui;

/** The action of an item bound to a session. */
public final class SessionAction {
    public final ItemIconHolder session;
    public final ItemIconHolder item;

    public SessionAction(ItemIconHolder session, ItemIconHolder item) {
        this.session = session;
        this.item = item;
    }
}
