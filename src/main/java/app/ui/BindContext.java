package app.ui;

/** What a list item is bound in. */
public interface BindContext {
}
