/*
 * Builds an icon as a coroutine body. It loads the drawable that the IconRef names, wraps it in an
 * IconDrawable with the given Path, and composes it with the loader's icon factory. When the
 * IconRef also names a fallback drawable, the same steps produce a second icon, and both are
 * returned together in a ComposedIcon; otherwise only the first icon is returned.
 */
package app.ui;

import android.content.Context;
import android.graphics.Path;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class IconLoaderContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IconLoader this$0;
    public final IconRef iconRef;
    public final Path path;

    public IconLoaderContinuation(IconLoader iconLoader, IconRef iconRef, Path path, Continuation continuation) {
        super(2, continuation);
        this.this$0 = iconLoader;
        this.iconRef = iconRef;
        this.path = path;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IconLoaderContinuation(this.this$0, this.iconRef, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((IconLoaderContinuation) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        IconLoader iconLoader = this.this$0;
        Context context = iconLoader.context;
        IconRef iconRef = this.iconRef;
        Path path = this.path;
        DrawableIcon drawableIcon = SettingsObserverRegistry.composeIcon(((IconFactoryHolder) iconLoader.factoryHolder).getIconFactory(), new IconDrawable(context.getDrawable(iconRef.drawableId), null, false, path), null, false, 6);
        int fallbackDrawableId = iconRef.fallbackDrawableId;
        // A fallback id of 0 means there is no fallback, since 0 is never a valid Android resource
        // id; the second icon reuses the same factory, path and composeIcon arguments.
        if (fallbackDrawableId != 0) {
            return new ComposedIcon(drawableIcon, SettingsObserverRegistry.composeIcon(((IconFactoryHolder) iconLoader.factoryHolder).getIconFactory(), new IconDrawable(context.getDrawable(fallbackDrawableId), null, false, path), null, false, 6));
        }
        return drawableIcon;
    }
}
