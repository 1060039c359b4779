/*
 * Bundles the values used for image loading: the application context, request defaults, memory and
 * disk caches wrapped in Kotlin Lazy values, and the component registry, with value equality,
 * hashing and a readable form over them. The event listener factory is always
 * EventListener.Factory.NONE and the logger always null, so neither is stored; both appear only as
 * fixed terms in equals, hashCode and toString.
 */
package app.ui;

import android.content.Context;

import coil.ComponentRegistry;
import coil.EventListener;
import coil.request.DefaultRequestOptions;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoaderOptions {
    public final Context application;
    public final DefaultRequestOptions defaults;
    public final Lazy<Object> memoryCacheLazy;
    public final Lazy<Object> diskCacheLazy;
    public final ComponentRegistry componentRegistry;

    public ImageLoaderOptions(Context context, DefaultRequestOptions requestDefaults, Lazy<Object> memoryCacheLazy, Lazy<Object> diskCacheLazy, ComponentRegistry componentRegistry) {
        this.application = context;
        this.defaults = requestDefaults;
        this.memoryCacheLazy = memoryCacheLazy;
        this.diskCacheLazy = diskCacheLazy;
        this.componentRegistry = componentRegistry;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageLoaderOptions)) {
            return false;
        }
        ImageLoaderOptions imageLoaderOptions = (ImageLoaderOptions) other;
        // The application is compared through Intrinsics.areEqual, and the other fields through their
        // own equals.
        if (!Intrinsics.areEqual(this.application, imageLoaderOptions.application) || !this.defaults.equals(imageLoaderOptions.defaults) || !this.memoryCacheLazy.equals(imageLoaderOptions.memoryCacheLazy) || !this.diskCacheLazy.equals(imageLoaderOptions.diskCacheLazy)) {
            return false;
        }
        // The NONE term compares the constant with itself and always holds, so the result rests on
        // the component registry.
        return EventListener.Factory.NONE.equals(EventListener.Factory.NONE) && this.componentRegistry.equals(imageLoaderOptions.componentRegistry);
    }

    @Override
    public final int hashCode() {
        // A 31-based fold in field order: h starts as application * 31, then for each following
        // value h = (h + value) * 31, ending with the registry; NONE adds the same amount for
        // every instance.
        return (this.componentRegistry.hashCode() + ((EventListener.Factory.NONE.hashCode() + ((this.diskCacheLazy.hashCode() + ((this.memoryCacheLazy.hashCode() + ((this.defaults.hashCode() + (this.application.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Options(application=");
        sb.append(this.application);
        sb.append(", defaults=");
        sb.append(this.defaults);
        sb.append(", memoryCacheLazy=");
        sb.append(this.memoryCacheLazy);
        sb.append(", diskCacheLazy=");
        sb.append(this.diskCacheLazy);
        sb.append(", eventListenerFactory=");
        sb.append(EventListener.Factory.NONE);
        sb.append(", componentRegistry=");
        sb.append(this.componentRegistry);
        sb.append(", logger=");
        // The logger slot always prints null.
        sb.append((Object) null);
        sb.append(')');
        return sb.toString();
    }
}
