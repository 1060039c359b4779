/*
 * Timed spline value applied as a view's progress. A MotionLayout gets setProgress directly. Other
 * views are reached through a public setProgress(float) found by reflection, and the return value
 * is the inherited mContinue flag.
 */
package app.ui;

import android.view.View;

import androidx.constraintlayout.motion.widget.KeyCache;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TimeCycleSplineSet;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProgressSetter extends TimeCycleSplineSet {
    /**
     * Per instance, not per view class: once true, every later non-MotionLayout call returns false
     * without another lookup.
     */
    public boolean useReflection;

    @Override
    public final boolean setProperty(View view, float f, long j, KeyCache cache) {
        if (view instanceof MotionLayout) {
            ((MotionLayout) view).setProgress(get(f, j, view, cache));
        } else if (this.useReflection) {
            // set once the view turned out to have no setProgress(float) method
            return false;
        } else {
            try {
                // getMethod finds public methods only, inherited ones included, and throws rather
                // than returning null when none match.
                Method method = view.getClass().getMethod("setProgress", Float.TYPE);
                if (method != null) {
                    method.invoke(view, Float.valueOf(get(f, j, view, cache)));
                }
            } catch (NoSuchMethodException unused) {
                this.useReflection = true;
            } catch (IllegalAccessException | InvocationTargetException unused2) {
            }
        }
        return this.mContinue;
    }
}
