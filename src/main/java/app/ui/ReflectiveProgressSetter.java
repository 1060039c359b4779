/*
 * SplineSet that applies the spline value at a given progress as the target's progress. A
 * MotionLayout gets it directly; any other view is tried through a public setProgress(float) found
 * by reflection.
 */
package app.ui;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.SplineSet;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveProgressSetter extends SplineSet {
    public boolean reflectionFailed;

    @Override 
    public void setProperty(View target, float progress) {
        Method setProgressMethod = null;
        if (target instanceof MotionLayout) {
            MotionLayout progressView = (MotionLayout) target;
            progressView.setProgress(get(progress));
            return;
        }
        // After one failed lookup, this flag stays true, and every later call on any target that
        // is not a MotionLayout does nothing, even for a different view class.
        if (!this.reflectionFailed) {
            try {
                setProgressMethod = target.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException e) {
                this.reflectionFailed = true;
            }
            if (setProgressMethod != null) {
                try {
                    // get(progress) evaluates the spline at this progress, so the view receives
                    // the curve's value, not the raw progress.
                    setProgressMethod.invoke(target, get(progress));
                } catch (IllegalAccessException | InvocationTargetException e2) {
                }
            }
        }
    }
}
