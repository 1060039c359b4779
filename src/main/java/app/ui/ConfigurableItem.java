package app.ui;

/** An item with settings of its own. */
public interface ConfigurableItem {
    /**
     * The settings that belong to this item alone.
     */
    ActionConfig getConfig();
}
