package app.ui;

/** Settings of an action item. */
public interface ActionConfig {
}
