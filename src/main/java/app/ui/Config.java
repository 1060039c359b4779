package app.ui;

/** A set of three sizes and two switches; all zero and off when empty. */
public final class Config {
    public final int first;
    public final int second;
    public final int third;
    public final boolean enabled;
    public final boolean forced;

    /**
     * No checks: any sizes, negative ones included, are kept as given.
     */
    public Config(int first, int second, int third, boolean enabled, boolean forced) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
        this.forced = forced;
    }
}
