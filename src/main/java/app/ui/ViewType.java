/*
 * Wraps one int as a view type, deriving equality, hash and string form only from that int, so
 * instances built from the same int act as interchangeable keys.
 */
package app.ui;

public final class ViewType {

    public static final ViewTypeCompanion Companion = new ViewTypeCompanion();
    public final int value;

    public ViewType(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ViewType) {
            return this.value == ((ViewType) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        return "ViewType(value=" + this.value + ")";
    }
}
