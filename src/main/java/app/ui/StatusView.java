package app.ui;

import android.view.View;
import android.widget.TextView;

/** A line of status text; without a message it is hidden. */
public final class StatusView {
    public final TextView view;

    public StatusView(TextView view) {
        this.view = view;
    }

    public void setMessage(CharSequence message) {
        view.setText(message);
        // GONE takes no space. Only null hides the line; an empty string stays visible.
        view.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }
}
