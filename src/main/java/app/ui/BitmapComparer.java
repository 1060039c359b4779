package app.ui;

/** Equality.areEqual under the name that some classes compare with. */
public final class BitmapComparer {
    private BitmapComparer() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Equality.areEqual(first, second);
    }
}
