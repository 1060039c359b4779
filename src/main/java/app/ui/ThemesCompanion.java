package app.ui;

/** The companion of the Themes screen. */
public class ThemesCompanion {
}
