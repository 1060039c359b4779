package app.ui;

/** An action that a dialog button runs. */
public interface ClickActionHandler {
    /**
     * Runs the button's action; it takes and returns nothing.
     */
    void perform();
}
