package app.ui;

/** Holds the dispatcher of its events. */
public class EventHost {
    /**
     * Untyped and mutable; null until something assigns it.
     */
    public Object dispatcher;
}
