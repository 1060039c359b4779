package app.ui;

/** Where an item is tapped; the tap's action runs there too. */
public interface TapContext extends ActionContext {
}
