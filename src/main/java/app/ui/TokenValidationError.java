package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.EnumsKt;

public enum TokenValidationError {
    MISSING_REPORT_ID,
    MISSING_TOKEN,
    INVALID_TOKEN_FORMAT,
    INVALID_TOKEN_VALUE,
    TOO_MUCH_CLOCK_DRIFT,
    NO_SUCH_REPORT;

    /** The enum's own companion, as a serializable enum has one. */
    public static final Companion Companion = new Companion();
    /**
     * The enum's serializer, built lazily on first use.
     */
    public static final Object errorMessage = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("TokenValidationError", values()));

    private TokenValidationError() {
    }

    public static final class Companion {
    }
}
