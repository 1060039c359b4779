package app.ui;

import android.app.Application;

public final class AppStateFactory extends AppViewModel {

    /**
     * -1 means no item is selected.
     */
    public int selectedIndex = -1;


    public AppStateFactory(Application application) {
    }
}
