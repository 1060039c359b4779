package app.ui;

/** A class that holds a library's configuration flags. */
public interface FlagSet {
}
