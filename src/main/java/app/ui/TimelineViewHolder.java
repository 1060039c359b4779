/*
 * Binds one timeline entry to a row view: the constructor looks up the time, icon, description and
 * divider views once and attaches a long-click handler tied to the timeline controller, and bind
 * copies an entry's fields into those views.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

public final class TimelineViewHolder extends BindableViewHolder {
    public final TextView timeText;
    public final ImageView iconImage;
    public final TextView descriptionText;
    public final View dividerView;

    public TimelineViewHolder(TimelineController timelineState, View itemView) {
        super(itemView);
        this.timeText = (TextView) itemView.findViewById(R.id.time_text_view);
        this.iconImage = (ImageView) itemView.findViewById(R.id.icon_image_view);
        this.descriptionText = (TextView) itemView.findViewById(R.id.description_text_view);
        this.dividerView = itemView.findViewById(R.id.day_divider);
        // Drops any background from the layout so only the drawable set in bind is shown.
        this.iconImage.setBackground(null);
        IndexedAction action = new IndexedAction(14, timelineState);
        // getClass() throws NullPointerException here if timelineState is null, before the
        // listener is built.
        timelineState.getClass();
        itemView.setOnLongClickListener(new LongClickHandler(this, action, timelineState, 1));
    }

    @Override
    public final void bind(Object item) {
        TimelineEntry itemState = (TimelineEntry) item;
        CharSequence timeStr = itemState.time;
        this.timeText.setText(timeStr);
        this.iconImage.setImageDrawable(itemState.icon);
        this.descriptionText.setText(itemState.description);
        int visibility = itemState.showDivider ? View.VISIBLE : View.GONE;
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        this.dividerView.setVisibility(visibility);
    }
}
