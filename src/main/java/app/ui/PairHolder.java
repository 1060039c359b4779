/*
 * Immutable holder pairing one PrimaryEntry with one SecondaryEntry; neither is checked for null.
 */
package app.ui;

public final class PairHolder {
    public final PrimaryEntry first;
    public final SecondaryEntry second;

    public PairHolder(PrimaryEntry first, SecondaryEntry second) {
        this.first = first;
        this.second = second;
    }
}
