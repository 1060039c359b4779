/*
 * Holds an immutable red, green and blue triple of doubles with value equality, a combined hash
 * and a readable string form.
 */
package app.ui;

public final class LinearSrgb {
    public static final LinearSrgbCompanion Companion = new LinearSrgbCompanion();

    public final double red;
    public final double green;
    public final double blue;

    public LinearSrgb(double r, double g, double b) {
        this.red = r;
        this.green = g;
        this.blue = b;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinearSrgb)) {
            return false;
        }
        LinearSrgb linearSrgb = (LinearSrgb) other;
        // Double.compare treats NaN as equal to NaN and keeps 0.0 and -0.0 apart, matching how
        // hashCode folds the raw bits.
        return Double.compare(this.red, linearSrgb.red) == 0 && Double.compare(this.green, linearSrgb.green) == 0 && Double.compare(this.blue, linearSrgb.blue) == 0;
    }

    @Override
    public final int hashCode() {
        long value = Double.doubleToLongBits(this.red);
        // Each channel's 64-bit pattern is folded to an int and combined as (r*31 + g)*31 + b;
        // all-zero channels hash to 0, while a red of -0.0 gives a different hash.
        int result = ((int) (value ^ (value >>> 32))) * 31;
        long bits = Double.doubleToLongBits(this.green);
        result += (int) (bits ^ (bits >>> 32));
        result *= 31;
        bits = Double.doubleToLongBits(this.blue);
        return result + (int) (bits ^ (bits >>> 32));
    }

    @Override
    public final String toString() {
        return "LinearSrgb(r=" + this.red + ", g=" + this.green + ", b=" + this.blue + ")";
    }
}
