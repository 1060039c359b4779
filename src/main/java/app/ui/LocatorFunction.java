package app.ui;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import org.koin.core.scope.Scope;

/**
 * A controller's lazily resolved part, looked up in its Koin scope on first use: kind 9 the
 * settings controller, kind 10 the server settings' controller, any other the battery settings'.
 */
public final class LocatorFunction implements Function0<Object> {
    public final Scope scope;
    public final int kind;

    public LocatorFunction(Scope scope, int kind) {
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 9 or 10 resolves BatteryConfig, so an unknown kind never fails at
        // this step.
        Class<?> type = kind == 9 ? SettingsController.class : kind == 10 ? ServerSettingsController.class : BatteryConfig.class;
        // Called with no qualifier or parameters. Koin throws if the scope has no definition for
        // the type.
        return scope.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }
}
