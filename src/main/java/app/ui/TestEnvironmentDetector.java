package app.ui;

/**
 * Detects whether libcore.io.Memory is available outside Robolectric.
 */
public abstract class TestEnvironmentDetector {

    /** The libcore.io.Memory class, or null if it could not be loaded. */
    public static final Class memoryClass;

    /** Whether Robolectric is on the class path. */
    public static final boolean robolectricPresent;

    static {
        Class memory = null;
        // Catching Throwable also covers linkage errors, so a failed lookup leaves null instead of
        // failing class initialization.
        try {
            memory = Class.forName("libcore.io.Memory");
        } catch (Throwable t) {
            // not available
        }
        memoryClass = memory;

        Class robolectric = null;
        try {
            robolectric = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable t) {
            // not available
        }
        robolectricPresent = robolectric != null;
    }

    /** True if libcore.io.Memory was found and Robolectric is absent. */
    public static boolean isNativeMemoryAvailable() {
        // Both inputs are fixed at class initialization, so this result never changes afterwards.
        return (TestEnvironmentDetector.memoryClass != null) && !robolectricPresent;
    }

}
