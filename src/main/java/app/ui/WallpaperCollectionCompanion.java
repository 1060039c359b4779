package app.ui;

/** The companion of the wallpaper collection screen. */
public class WallpaperCollectionCompanion {
}
