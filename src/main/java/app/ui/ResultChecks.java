package app.ui;

import kotlin.ResultKt;

/** Kotlin's check that a suspend block's resumed step did not fail, under the name that the blocks call it by. */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The same check, by the name that some blocks call it. */
    public static void throwIfFailure(Object result) {
        throwOnFailure(result);
    }
}
