package dralalio.launcher.text;

/** The font settings' screen part: the font manager that it changes. */
public class FontSettingsHolder {
    /**
     * Set once, in the constructor.
     */
    public final ClockFontManager fontManager;

    public FontSettingsHolder(ClockFontManager fontManager) {
        this.fontManager = fontManager;
    }
}
