/*
 * Reads static build properties to classify the device: matching brand or product names, spotting
 * emulators from well-known build strings, and formatting or comparing the manufacturer name. Each
 * method reads the values fresh and keeps no state.
 */
package app.ui;

import android.os.Build;

import java.util.Locale;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class DeviceUtils {
    public static boolean isOnyxDevice() {
        // Both comparisons ignore case, so a brand of "ONYX" also matches.
        return StringsKt.equals(Build.BRAND, "onyx", true) || StringsKt.equals(Build.PRODUCT, "moaan", true);
    }

    public static String getManufacturerCapitalized() {
        String manufacturer = Build.MANUFACTURER;
        // An empty manufacturer string skips the builder and is returned unchanged.
        if (manufacturer.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char firstChar = manufacturer.charAt(0);
            // Only a lowercase first character is title-cased, with the root locale so the result
            // does not depend on the user's language; "acme" becomes "Acme", while "Acme" or
            // "123abc" pass through as they are.
            sb.append(Character.isLowerCase(firstChar) ? CharsKt.titlecase(firstChar, Locale.ROOT) : String.valueOf(firstChar));
            sb.append(manufacturer.substring(1));
            manufacturer = sb.toString();
        }
        return manufacturer;
    }

    public static boolean isEmulator() {
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        // These comparisons are case-sensitive; brand and device must both start with "generic",
        // while a single match of any other listed hardware, model, manufacturer or product value
        // is enough.
        return (StringsKt.startsWith(Build.BRAND, "generic", false) && StringsKt.startsWith(Build.DEVICE, "generic", false)) ||
               StringsKt.equals(hardware, "goldfish", false) ||
               StringsKt.equals(hardware, "ranchu", false) ||
               StringsKt.equals(model, "google_sdk", false) ||
               StringsKt.equals(model, "Emulator", false) ||
               StringsKt.equals(model, "Android SDK built for x86", false) ||
               StringsKt.equals(Build.MANUFACTURER, "Genymotion", false) ||
               StringsKt.equals(product, "sdk", false) ||
               StringsKt.equals(product, "vbox86p", false) ||
               StringsKt.equals(product, "emulator", false) ||
               StringsKt.equals(product, "simulator", false);
    }

    public static boolean isManufacturer(String manufacturer) {
        // Comparison ignores case, so "ACME" matches a build manufacturer of "acme".
        return StringsKt.equals(Build.MANUFACTURER, manufacturer, true);
    }
}
