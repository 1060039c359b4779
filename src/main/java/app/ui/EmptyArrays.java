/*
 * Holds one empty object array so that callers can share it.
 */
package app.ui;

/** Shared empty arrays. */
public final class EmptyArrays {
    public static final Object[] OBJECTS = new Object[0];

    private EmptyArrays() {
    }
}
