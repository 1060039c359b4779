package app.ui;

import dralalio.launcher.backend.takeout.model.TakeoutRequestError$Companion;

public enum TokenValidationError {
    MISSING_REPORT_ID,
    MISSING_TOKEN,
    INVALID_TOKEN_FORMAT,
    INVALID_TOKEN_VALUE,
    TOO_MUCH_CLOCK_DRIFT,
    NO_SUCH_REPORT;

    /**
     * The companion is of a type from a different class, shared with takeout request errors.
     */
    public static final TakeoutRequestError$Companion Companion = new TakeoutRequestError$Companion();
    /**
     * Built lazily, so the messages are only created on first use.
     */
    public static final Object errorMessage = LazyFactory.create(2, new IndexedInitializer(25));

    private TokenValidationError() {
    }
}
