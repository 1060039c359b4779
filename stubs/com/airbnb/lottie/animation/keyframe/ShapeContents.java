/*
 * With trimPaths set, getValue blends the keyframe's shapes (start twice when end is null), runs
 * each modifier in order and refills one reused Path.
 */
package com.airbnb.lottie.animation.keyframe;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.TrimPath;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

/**
 * Stand-in (built with the program): Lottie's ShapeKeyframeAnimation with what shapes outside the
 * library ask of it: its value callback, and the contents that change the shape (trimPaths).
 */
public class ShapeContents extends ShapeKeyframeAnimation {
    public LottieValueCallback<Path> valueCallback;
    public List<TrimPath> trimPaths;
    private final ShapeData shapeData = new ShapeData();
    private final Path modifiedPath = new Path();

    public ShapeContents(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    public Path createShape() {
        return getValue();
    }

    @Override
    public void setValueCallback(LottieValueCallback<Path> valueCallback) {
        super.setValueCallback(valueCallback);
        this.valueCallback = valueCallback;
    }

    @Override
    public Path getValue(Keyframe<ShapeData> keyframe, float progress) {
        if (trimPaths == null) {
            return super.getValue(keyframe, progress);
        }
        ShapeData end = keyframe.endValue == null ? keyframe.startValue : keyframe.endValue;
        shapeData.interpolateBetween(keyframe.startValue, end, progress);
        ShapeData shape = shapeData;
        for (TrimPath modifier : trimPaths) {
            shape = modifier.modifyShape(shape);
        }
        MiscUtils.getPathFromData(shape, modifiedPath);
        return modifiedPath;
    }
}
