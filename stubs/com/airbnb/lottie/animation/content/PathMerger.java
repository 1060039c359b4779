package com.airbnb.lottie.animation.content;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (built with the program): Lottie's CompoundTrimPathContent as shapes outside the library
 * use it: the trim paths that are applied to a shape together, and what a shape asks of a trim path,
 * which the library keeps to its own package. Lottie trims the path.
 */
public final class PathMerger {
    public final List<TrimPathContent> paths;

    public PathMerger(int capacity) {
        paths = new ArrayList<>(capacity);
    }

    public void apply(Path path) {
        for (int i = paths.size() - 1; i >= 0; i--) {
            Utils.applyTrimPathIfNeeded(path, paths.get(i));
        }
    }

    /** 1 for a trim path applied to all shapes together, 2 for one applied to each shape. */
    public static int mode(TrimPathContent trimPath) {
        return trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY ? 1 : 2;
    }

    public static void addListener(TrimPathContent trimPath, BaseKeyframeAnimation.AnimationListener listener) {
        trimPath.addListener(listener);
    }
}
