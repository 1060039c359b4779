package app.ui;

import kotlin.jvm.functions.Function4;

/** An action of four arguments (scope, view, item, extras), as Kotlin calls a Function4. */
public interface FourArgFunction extends Function4<Object, Object, Object, Object, Object> {
}
