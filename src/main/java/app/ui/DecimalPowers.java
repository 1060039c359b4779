package app.ui;

/** 10 to the power of each index, as far as an int holds. */
public final class DecimalPowers {
    /**
     * Ten entries, 10^0 to 10^9; 10^10 would overflow an int.
     */
    public static final int[] powersOfTen = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    private DecimalPowers() {
    }
}
