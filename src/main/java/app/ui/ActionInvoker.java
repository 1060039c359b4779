package app.ui;

import kotlin.jvm.functions.Function3;

/** A control's action: a suspend lambda called with (scope, view or value, continuation). */
public interface ActionInvoker extends Function3<Object, Object, Object, Object> {
}
