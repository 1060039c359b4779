package app.ui;

/** What a date or time text is parsed into. */
public interface ParseTarget {
}
