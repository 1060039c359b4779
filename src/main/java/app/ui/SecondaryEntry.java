package app.ui;

/** A type that the program passes around; it declares no members. */
public interface SecondaryEntry {
}
