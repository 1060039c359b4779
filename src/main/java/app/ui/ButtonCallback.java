package app.ui;

import kotlin.jvm.functions.Function3;

/** A dialog or sheet button's action: a suspend lambda called with (scope, view, continuation). */
public interface ButtonCallback extends Function3<Object, Object, Object, Object> {
}
