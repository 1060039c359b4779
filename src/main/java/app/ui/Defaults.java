/*
 * Holds two shared static instances: a DefaultProvider and a Pool created with 5.
 */
package app.ui;

public abstract class Defaults {
    public static final DefaultProvider LIGHT_DEFAULT = new DefaultProvider();
    public static final Pool DEFAULT_POOL = new Pool(5);
}
