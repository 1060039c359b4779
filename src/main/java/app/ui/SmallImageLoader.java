package app.ui;

/** Loads the small image shown at the top of a dialog. */
public interface SmallImageLoader {
}
