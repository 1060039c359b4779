/*
 * Keeps one mutable position, initialized to -1, in an AndroidViewModel that outlives
 * configuration changes.
 */
package app.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class AppStateFactory extends AndroidViewModel {

    public int lastPosition = -1;


    public AppStateFactory(Application application) {
        super(application);
    }
}
