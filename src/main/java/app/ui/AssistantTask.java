package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Runs after the icon assistant is switched: the icon pack in use is set again, so its icons are drawn anew. */
public final class AssistantTask implements ButtonCallback {
    public final AssistantIconInjector injector;
    public final AssistantOptions options;
    public final int kind;

    public AssistantTask(AssistantIconInjector injector, AssistantOptions options, Continuation completion, int kind) {
        this.injector = injector;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object enabled, Object continuation) {
        // The cast holds because the injector's constructor only accepts an IconPackManagerImpl.
        IconPackManagerImpl manager = (IconPackManagerImpl) injector.packSource;
        IconPack pack = manager.getIconPack();
        // With no pack in use there is nothing to redraw. The switch's new value is not read here.
        if (pack != null) {
            manager.setIconPack(pack, false);
        }
        return Unit.INSTANCE;
    }
}
