package app.ui;

/** Companion of the launcher's widget host. */
public final class LauncherWidgetHostCompanion {
}
