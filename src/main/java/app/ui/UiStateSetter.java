package app.ui;

import kotlin.jvm.functions.Function2;

/** A suspend function (enabled, continuation) that switches a feature on or off. */
public interface UiStateSetter extends Function2<Object, Object, Object> {
}
