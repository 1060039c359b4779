package app.ui;

/** The name of a feature whose flags are read together. */
public final class FeatureKey {
    /**
     * No equals is defined, so two keys with the same name are not equal.
     */
    public final String name;

    public FeatureKey(String name) {
        this.name = name;
    }
}
