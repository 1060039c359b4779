package app.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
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

    /** The enum's serializer: decodes the error code that the server answers with. */
    @SuppressWarnings("unchecked")
    public static KSerializer<TokenValidationError> serializer() {
        return (KSerializer<TokenValidationError>) ((Lazy<?>) errorMessage).getValue();
    }

    public static final class Companion {
    }
}
