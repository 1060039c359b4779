package app.ui;

/**
 * A named configuration flag. Stand-in for the Play services flag service, which is not on this
 * machine: a flag always has its default value.
 */
public final class Flag {
    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * Always the default given at construction; nothing here ever changes it.
     */
    public final Object get() {
        return defaultValue;
    }
}
