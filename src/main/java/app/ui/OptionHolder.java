package app.ui;

/**
 * A value that a callback writes back for its owner: the configuration that an option control
 * edits, or an enabled flag. Also the battery item's holder, held weakly by a WeakRefHolder.
 */
public class OptionHolder {
    /**
     * Public and mutable, so callbacks write back without setters.
     */
    public Object config;
    public boolean enabled;
}
