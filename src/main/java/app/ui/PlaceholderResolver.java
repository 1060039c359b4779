/*
 * Callback contract that maps a placeholder key and flags to a value.
 */
package app.ui;

public interface PlaceholderResolver {
    Object resolve(PlaceholderContext context, CharSequence key, int flags);
}
