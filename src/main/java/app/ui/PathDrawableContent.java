package app.ui;

import android.graphics.ColorFilter;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Path built from a shape's animated data, with merge operations applied.
 */
public final class PathDrawableContent implements DrawableContent, UpdateListener, KeyPathResolvable {
	public final boolean hidden;
	public final Invalidator invalidator;
	public final String name;
	public final ShapeContents shapeContents;

	public final Path path = new Path();
	public final PathMerger mergePaths = new PathMerger(2);
	public boolean pathDirty;

	public PathDrawableContent(Invalidator invalidator, ContentHost layer, PathSpec shape) {
		this.name = shape.name;
		this.hidden = shape.hidden;
		this.invalidator = invalidator;
		this.shapeContents = new ShapeContents((List) shape.shapes.contents);
		layer.addShape(shapeContents);
		shapeContents.addUpdateListener(this);
	}

	@Override public final Path getPath() {
		// The cached path is reused while marked built, unless a value callback is set, since that
		// can change the shape each frame.
		if (pathDirty && shapeContents.valueCallback == null) {
			return path;
		}

		path.reset();

		// A hidden shape yields an empty path but is still cached as built.
		if (hidden) {
			pathDirty = true;
			return path;
		}


		Path path = (Path) shapeContents.createShape();
		// When no shape is produced the reset, empty path is returned and stays uncached, so the
		// next call retries.
		if (path == null) {
			return this.path;
		}
		this.path.set(path);

		// Even-odd filling makes overlapping subpaths punch holes.
		this.path.setFillType(Path.FillType.EVEN_ODD);

		// Merge operations are applied after the fill type is set, then the result is cached.
		mergePaths.apply(this.path);
		pathDirty = true;
		return this.path;
	}
	@Override
	public final void addValueCallback(ColorFilter colorFilter, ValueCallback callback) {
		if (colorFilter == PropertyKeys.COLOR_FILTER) {
			shapeContents.setValueCallback(callback);
		}
	}

	@Override
	public final void resetPath() {
		// Any animation update drops the cache and asks for a redraw so the next getPath rebuilds.
		pathDirty = false;
		invalidator.invalidateSelf();
	}

	@Override public final void resolveKeyPath(PropertyPath path, int depth, ArrayList keyPaths, PropertyPath currentPartialKeyPath) {
		KeyPathUtils.resolve(path, depth, keyPaths, currentPartialKeyPath, this);
	}

	@Override
	public final void setContents(List contentsBefore, List contentsAfter) {
		ArrayList trimPaths = null;

		for (int i = 0; i < contentsBefore.size(); i++) {
			Object content = contentsBefore.get(i);
			// Only merge operations with mode 1 are collected; other modes are skipped.
			if (content instanceof MergeOperation && ((MergeOperation) content).mode == 1) {
				mergePaths.paths.add((MergeOperation) content);
				((MergeOperation) content).addListener(this);
			} else if (content instanceof TrimPath) {
				if (trimPaths == null) {
					trimPaths = new ArrayList<>();
				}
				((TrimPath) content).animation.addUpdateListener(this);
				trimPaths.add((TrimPath) content);
			}
		}
		// Stays null when no trim paths exist before this content.
		shapeContents.trimPaths = trimPaths;
	}

	@Override
	public final String getName() {
		return name;
	}
}
