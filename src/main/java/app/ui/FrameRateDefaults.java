package app.ui;

/** The one source of display refresh timing, shared by every frame rate controller. */
public final class FrameRateDefaults {
    /**
     * The only instance; the private constructor keeps any other from being made.
     */
    public static final FrameRateDefaults INSTANCE = new FrameRateDefaults();

    private FrameRateDefaults() {
    }
}
