package androidx.window.sidecar;

import android.graphics.Rect;

/**
 * Stand-in for the device maker's window sidecar library, which no package serves: a display
 * feature (a fold or a hinge) and the part of the window that it covers.
 */
public final class SidecarDisplayFeature {
    private Rect rect = new Rect();

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
