package app.ui;

import org.koin.core.parameter.ParametersHolder;

/** The parameters that Koin hands a definition (CaseFunction 11 to 16), beside the scope that ServiceLocator wraps. */
public final class ModuleScope {
    public final ParametersHolder parameters;

    public ModuleScope(ParametersHolder parameters) {
        this.parameters = parameters;
    }
}
