/*
 * Builds and caches an Android Path for one animated shape, and rebuilds it when the shape's
 * keyframes or any attached trim path report a change. The constructor registers the shape
 * animation on the layer and listens to it. onValueChanged clears the cache flag and asks the
 * drawable to redraw. The next getPath call then recreates the path, sets even-odd fill and
 * applies the merge trim paths collected in setContents.
 */
package app.ui;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.DrawableContent;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.animation.content.PathMerger;
import com.airbnb.lottie.animation.content.TrimPath;
import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeContents;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Path built from a shape's animated data, with merge operations applied.
 */
public final class PathDrawableContent implements DrawableContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
	public final boolean hidden;
	public final LottieDrawable invalidator;
	public final String name;
	public final ShapeContents shapeContents;

	public final Path path = new Path();
	public final PathMerger mergePaths = new PathMerger(2);
	/**
	 * True means path holds a current result; onValueChanged sets it false to force a rebuild.
	 */
	public boolean pathDirty;

	public PathDrawableContent(LottieDrawable invalidator, BaseLayer layer, ShapePath shape) {
		this.name = shape.getName();
		this.hidden = shape.isHidden();
		this.invalidator = invalidator;
		this.shapeContents = new ShapeContents((List) shape.getShapePath().getKeyframes());
		layer.addAnimation(shapeContents);
		shapeContents.addUpdateListener(this);
	}

	@Override public final Path getPath() {
		// While a value callback is attached to the shape animation, the cache is bypassed and the
		// path is rebuilt on every call.
		if (pathDirty && shapeContents.valueCallback == null) {
			return path;
		}

		path.reset();

		// A hidden shape yields an empty path, which stays cached until the next change.
		if (hidden) {
			pathDirty = true;
			return path;
		}


		Path path = shapeContents.createShape();
		// With no shape available, the reset empty path is returned without setting the cache
		// flag, so a later call tries again.
		if (path == null) {
			return this.path;
		}
		this.path.set(path);

		this.path.setFillType(Path.FillType.EVEN_ODD);

		mergePaths.apply(this.path);
		pathDirty = true;
		return this.path;
	}
	@Override
	public final <T> void addValueCallback(T colorFilter, LottieValueCallback<T> callback) {
		// Only a callback keyed by the color filter property is passed on; callbacks for any other
		// property are ignored.
		if (colorFilter == LottieProperty.COLOR_FILTER) {
			shapeContents.setValueCallback((LottieValueCallback) callback);
		}
	}

	@Override
	public final void onValueChanged() {
		pathDirty = false;
		invalidator.invalidateSelf();
	}

	@Override public final void resolveKeyPath(KeyPath path, int depth, List keyPaths, KeyPath currentPartialKeyPath) {
		MiscUtils.resolveKeyPath(path, depth, keyPaths, currentPartialKeyPath, this);
	}

	@Override
	public final void setContents(List contentsBefore, List contentsAfter) {
		// Stays null when no TrimPath is found, which leaves shapeContents.trimPaths null.
		ArrayList trimPaths = null;

		for (int i = 0; i < contentsBefore.size(); i++) {
			Object content = contentsBefore.get(i);
			// Only trim paths with mode 1 (applied to all shapes together) are collected; other modes are skipped.
			if (content instanceof TrimPathContent && PathMerger.mode((TrimPathContent) content) == 1) {
				mergePaths.paths.add((TrimPathContent) content);
				PathMerger.addListener((TrimPathContent) content, this);
			} else if (content instanceof TrimPath) {
				if (trimPaths == null) {
					trimPaths = new ArrayList<>();
				}
				((TrimPath) content).animation.addUpdateListener(this);
				trimPaths.add((TrimPath) content);
			}
		}
		shapeContents.trimPaths = trimPaths;
	}

	@Override
	public final String getName() {
		return name;
	}
}
