package app.ui;

/** The scope that an action of four arguments runs in: the dialog of a button (ChannelScope). */
public interface ActionScope {
}
