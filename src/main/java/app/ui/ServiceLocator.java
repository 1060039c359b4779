package app.ui;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** The Koin scope that the settings controllers' definitions (CaseFunction 11 to 16) resolve their parts from. */
public final class ServiceLocator {
    public final Scope scope;

    public ServiceLocator(Scope scope) {
        this.scope = scope;
    }

    /** Koin's Scope.get: the definition of [key], with an optional qualifier and parameters. */
    public Object resolve(KClass<?> key, Qualifier qualifier, Function0<ParametersHolder> parameters) {
        return scope.get(key, qualifier, parameters);
    }
}
