package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.List;

/** Fetches a downloadable font from its font provider, through androidx.core's FontsContractCompat. */
public final class ResultLoader {
    private ResultLoader() {
    }

    /**
     * Asks for each request in turn and gives the first typeface made. -1: no such provider,
     * -2: wrong certificates, -3: the font could not be loaded, 1: the provider has no such font.
     */
    public static LoadResult load(String name, Context context, List requests, int style) {
        // Starts at -3, so an empty request list reports a load failure.
        int reason = -3;
        for (Object request : requests) {
            FontsContractCompat.FontFamilyResult family;
            try {
                family = FontsContractCompat.fetchFonts(context, null, (FontRequest) request);
            } catch (PackageManager.NameNotFoundException e) {
                reason = -1;
                continue;
            }
            if (family.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                // Only the last failure's reason is returned: -1 and then -2 gives -2.
                reason = family.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES ? -2 : -3;
                continue;
            }
            FontsContractCompat.FontInfo[] fonts = family.getFonts();
            if (fonts == null || fonts.length == 0) {
                reason = 1;
                continue;
            }
            // A null typeface also counts as -3, and the next request is tried.
            Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, style);
            if (typeface != null) {
                return new LoadResult(typeface);
            }
            reason = -3;
        }
        return new LoadResult(reason);
    }
}
