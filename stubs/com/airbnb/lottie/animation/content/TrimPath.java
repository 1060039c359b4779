package com.airbnb.lottie.animation.content;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeData;

/**
 * Stand-in (built with the program): a content that changes the shapes before it (such as rounded
 * corners), as its animation runs; this version of Lottie makes none of its own.
 */
public abstract class TrimPath implements Content {
    public final BaseKeyframeAnimation<?, ?> animation;

    protected TrimPath(BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }

    public abstract ShapeData modifyShape(ShapeData shape);
}
