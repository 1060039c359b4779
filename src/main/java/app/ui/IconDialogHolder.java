package app.ui;

/** The view holder of the custom-icon dialog's rows. */
public interface IconDialogHolder {
}
