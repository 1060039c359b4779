/*
 * Joins strings and a number through one StringBuilder. For example, builderOf("a", "b", "c")
 * followed by appendAndBuild with 42 and "s" gives "abc42s".
 */
package app.ui;

/** String building helpers. */
public final class StringConcat {
    private StringConcat() {
    }

    public static StringBuilder builderOf(String prefix, String value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String appendAndBuild(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
