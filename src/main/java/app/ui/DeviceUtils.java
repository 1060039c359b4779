package app.ui;

import android.os.Build;

import java.util.Locale;

public final class DeviceUtils {
    /**
     * Case-insensitive checks on brand "onyx" or product "moaan".
     */
    public static boolean isOnyxDevice() {
        return TextTruncator.matches(Build.BRAND, "onyx", true) || TextTruncator.matches(Build.PRODUCT, "moaan", true);
    }

    public static String getManufacturerCapitalized() {
        String manufacturer = Build.MANUFACTURER;
        // An empty manufacturer is returned as is; otherwise only the first char changes,
        // titlecased with Locale.ROOT so the result does not depend on the device locale.
        if (manufacturer.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char firstChar = manufacturer.charAt(0);
            sb.append(Character.isLowerCase(firstChar) ? (Object) CoroutineHelper.titlecase(firstChar, Locale.ROOT) : (Object) String.valueOf(firstChar));
            sb.append(manufacturer.substring(1));
            manufacturer = sb.toString();
        }
        return manufacturer;
    }

    public static boolean isEmulator() {
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        // Case-sensitive checks: a generic brand and device together, or any one of the listed
        // hardware, model, manufacturer or product values marks an emulator.
        return (TextPrefixMatcher.startsWith(Build.BRAND, "generic", false) && TextPrefixMatcher.startsWith(Build.DEVICE, "generic", false)) ||
               TextTruncator.matches(hardware, "goldfish", false) ||
               TextTruncator.matches(hardware, "ranchu", false) ||
               TextTruncator.matches(model, "google_sdk", false) ||
               TextTruncator.matches(model, "Emulator", false) ||
               TextTruncator.matches(model, "Android SDK built for x86", false) ||
               TextTruncator.matches(Build.MANUFACTURER, "Genymotion", false) ||
               TextTruncator.matches(product, "sdk", false) ||
               TextTruncator.matches(product, "vbox86p", false) ||
               TextTruncator.matches(product, "emulator", false) ||
               TextTruncator.matches(product, "simulator", false);
    }

    /**
     * Case-insensitive comparison against Build.MANUFACTURER.
     */
    public static boolean isManufacturer(String manufacturer) {
        return TextTruncator.matches(Build.MANUFACTURER, manufacturer, true);
    }
}
