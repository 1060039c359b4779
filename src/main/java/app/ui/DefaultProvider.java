package app.ui;

/** The light default that is shared through Defaults. */
public final class DefaultProvider {
}
