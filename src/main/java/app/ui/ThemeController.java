package app.ui;

/** The sheet's helper for animations and haptics. */
public interface ThemeController {
}
