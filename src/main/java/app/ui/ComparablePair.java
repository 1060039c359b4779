/*
 * Holds two Comparable values; neither is checked for null or compared here.
 */
package app.ui;

public final class ComparablePair {
    public final Comparable first;
    public final Comparable second;

    public ComparablePair(Comparable first, Comparable second) {
        this.first = first;
        this.second = second;
    }
}
