package app.ui;

import java.util.regex.Pattern;

public abstract class PlaceholderSyntax {
    /**
     * Zero flag value, for callers that pass no flags.
     */
    public static final int NO_FLAGS = 0;

    static {
        // the compiled pattern is not kept
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
