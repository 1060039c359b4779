package app.ui;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveProgressSetter extends ProgressSetterBase {
    public boolean reflectionFailed;

    @Override 
    public void setProgress2(View target, float progress) {
        Method setProgressMethod = null;
        if (target instanceof ProgressView) {
            ProgressView progressView = (ProgressView) target;
            progressView.setProgress(toProgressValue(progress));
            return;
        }
        // After one lookup fails, reflection is never tried again on any target, even one of
        // another class.
        if (!this.reflectionFailed) {
            try {
                setProgressMethod = target.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException e) {
                this.reflectionFailed = true;
            }
            if (setProgressMethod != null) {
                // Errors thrown while invoking the method are ignored, so the progress is left
                // unchanged.
                try {
                    setProgressMethod.invoke(target, toProgressValue(progress));
                } catch (IllegalAccessException | InvocationTargetException e2) {
                }
            }
        }
    }
}
