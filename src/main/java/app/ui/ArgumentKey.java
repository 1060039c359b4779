package app.ui;

import androidx.media3.common.util.Util;

public final class ArgumentKey {
    public static final String FIELD_INDEX;
    public final String name;

    static {
        // Reading the field makes sure Util is initialized first
        int platformVersion = Util.SDK_INT;
        // Integer.toString(0, 36) is always "0".
        FIELD_INDEX = Integer.toString(0, 36);
    }

    public ArgumentKey(String name) {
        this.name = name;
    }
}
