package app.ui;

/** Companion holder of ScrollbarRenderer. */
public final class ScrollbarRendererCompanion {
}
