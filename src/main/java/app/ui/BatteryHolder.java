package app.ui;

/** The battery item's holder, held weakly by a WeakRefHolder. */
public class BatteryHolder {
}
