/*
 * Provides one shared single-argument predicate that reports whether a sidecar display feature's
 * rectangle touches the left or the top edge.
 */
package app.ui;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.internal.Lambda;

public final class DisplayFeatureAtOriginFilter extends Lambda<Object> implements QuestionLoader {
    public static final DisplayFeatureAtOriginFilter INSTANCE = new DisplayFeatureAtOriginFilter(1);

    @Override
    public final Object invoke(Object p1) {
        return this.isAtOrigin((SidecarDisplayFeature) p1);
    }

    public final Boolean isAtOrigin(SidecarDisplayFeature feature) {
        // Either edge alone is enough: left 0 with top 500 passes, while left 10 with top 10 does
        // not.
        return feature.getRect().left == 0 || feature.getRect().top == 0;
    }

    public DisplayFeatureAtOriginFilter(int i) {
        super(i);
    }
}
