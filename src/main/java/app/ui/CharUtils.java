package app.ui;

public final class CharUtils {

    /** The section character of a label: its first letter in lower case, '#' for anything else, null when empty. */
    public static Character sectionCharOf(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        char first = text.charAt(0);
        // Non-letters, digits included, all fall into the '#' section.
        return Character.isLetter(first) ? Character.toLowerCase(first) : '#';
    }

    public static char toChar(String text) {
        // Throws on empty and on longer strings alike; a null text throws NullPointerException.
        if (text.length() != 1) {
            throw new IllegalArgumentException("Char sequence has not one element.");
        }
        return text.charAt(0);
    }
}
