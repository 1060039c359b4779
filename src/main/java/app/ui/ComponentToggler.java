/*
 * Switches an app component on or off through PackageManager, writing the setting only when the
 * stored state differs from the one requested. Any exception from the lookup or the write is
 * caught, so callers never see a failure.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.Logger;

public abstract class ComponentToggler {
    static {
        Logger.tagWithPrefix("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class<?> clazz, boolean enabled) {
        try {
            String className = clazz.getName();
            int currentState = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, className));
            
            // Only state 1 (COMPONENT_ENABLED_STATE_ENABLED) counts as enabled; the default state
            // 0 and the disabled states count as off. So a component in state 0 with enabled=true
            // still gets an explicit enabled write.
            boolean isCurrentlyEnabled = currentState != 0 && currentState == 1;
            if (enabled == isCurrentlyEnabled) {
                Logger.get().getClass();
            } else {
                PackageManager pm = context.getPackageManager();
                ComponentName componentName = new ComponentName(context, clazz.getName());
                // Flag 1 is PackageManager.DONT_KILL_APP, so changing the component does not kill
                // the app's process.
                pm.setComponentEnabledSetting(componentName, enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 1);
                Logger.get().getClass();
            }
        } catch (Exception e) {
            Logger.get().getClass();
        }
    }
}
