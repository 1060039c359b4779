package app.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

/** The device maker's own power or battery settings screen, where the maker has one. */
public final class PowerSettings {
    private PowerSettings() {
    }

    /** The screen for this device's maker, or null when the maker has none known here. */
    public static Intent findIntent() {
        String packageName;
        String className;
        // Locale.ROOT keeps lowercasing independent of the user's locale. Under Turkish, for
        // example, "I" would not become "i".
        switch (Build.MANUFACTURER.toLowerCase(java.util.Locale.ROOT)) {
            case "samsung":
                packageName = "com.samsung.android.lool";
                className = "com.samsung.android.sm.ui.battery.BatteryActivity";
                break;
            case "huawei":
                packageName = "com.huawei.systemmanager";
                className = "com.huawei.systemmanager.optimize.process.ProtectActivity";
                break;
            case "xiaomi":
                packageName = "com.miui.powerkeeper";
                className = "com.miui.powerkeeper.ui.HiddenAppsConfigActivity";
                break;
            // Any other maker gets null, so callers must handle it.
            default:
                return null;
        }
        // Names a component that may be missing on a given device. Nothing here checks it
        // resolves.
        return new Intent().setComponent(new ComponentName(packageName, className));
    }
}
