package app.ui;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** The key that a definition is resolved by: the Kotlin class of a Java type. */
public final class ClassKey {
    private ClassKey() {
    }

    public static KClass<?> of(Class<?> type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }
}
