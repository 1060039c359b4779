/*
 * Builds static tables from enum ordinals to small case numbers; only the DisplayMode table is
 * published, as a field other code can index by ordinal.
 */
package app.ui;

public abstract class EnumMapping {
    public static final int[] $SwitchMap$app$ui$DisplayMode;

    static {
        int[] displayModeMap = new int[DisplayMode.values().length];
        try {
            // DisplayMode ordinal 1 maps to 1 and ordinal 0 maps to 2; any other ordinal keeps the
            // default 0.
            displayModeMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayModeMap[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$ui$DisplayMode = displayModeMap;
        int[] contentModeMap = new int[ContentMode.values().length];
        try {
            contentModeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            contentModeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            contentModeMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
