package app.ui;

/** What a scrollbar follows. */
public interface ScrollSource {
}
