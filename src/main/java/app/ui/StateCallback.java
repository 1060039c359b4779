package app.ui;

public interface StateCallback {

    boolean isEnabled(StateOwner base);
    void onStateChanged(StateOwner base, boolean isActive);
}
