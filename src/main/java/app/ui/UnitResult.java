package app.ui;

import kotlin.Unit;

/** Kotlin's Unit under the name that the suspend blocks return it by. */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;
    /** The same, under the name that CaseFunction returns it by. */
    public static final Unit VALUE = Unit.INSTANCE;

    private UnitResult() {
    }
}
