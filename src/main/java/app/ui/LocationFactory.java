package app.ui;

/** The companion of Location2. */
public final class LocationFactory {
}
