package app.ui;

/** The program's own type under its given name; the code uses it only as a receiver. */
public final class NkbUXQjLV4VjUwfRLrnj {
}
