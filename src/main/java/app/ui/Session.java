package app.ui;

/** A session that a marker began. */
public class Session {
}
