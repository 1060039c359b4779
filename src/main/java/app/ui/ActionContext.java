package app.ui;

/** Where an item's action runs. */
public interface ActionContext {
    /**
     * ActionUtils.execute only forwards its action to this call.
     */
    void execute(SessionAction action);
}
