package app.ui;

/** A cache manager: its store, the key that it reads and whether it is active. */
public class Manager {
    public Object store;
    public Object keyHolder;
    public boolean active;

    /**
     * This only sets the flag. Nothing here reacts to the change.
     */
    public void setActive(boolean active) {
        this.active = active;
    }
}
