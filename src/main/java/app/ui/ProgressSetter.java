package app.ui;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProgressSetter extends ViewCycle {
    public boolean useReflection;

    @Override
    public final boolean setProgressOnView(float f, long j, View view, CycleCache cache) {
        if (view instanceof ProgressView) {
            ((ProgressView) view).setProgress(getValue(f, j, view, cache));
        } else if (this.useReflection) {
            // set once the view turned out to have no setProgress(float) method
            return false;
        } else {
            try {
                // Views that are not ProgressView are searched for a public setProgress(float)
                // method.
                Method method = view.getClass().getMethod("setProgress", Float.TYPE);
                if (method != null) {
                    method.invoke(view, Float.valueOf(getValue(f, j, view, cache)));
                }
            } catch (NoSuchMethodException unused) {
                // Remembers that the method is missing, so later calls return false without
                // searching again.
                this.useReflection = true;
            } catch (IllegalAccessException | InvocationTargetException unused2) {
            }
        }
        // Reports whether the cycle keeps animating.
        return this.keepAnimating;
    }
}
