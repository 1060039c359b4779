/*
 * Represents a list tile that shows a set of calendar events together with a weather summary and
 * icon for today. The constructor finds the daily forecast whose date lies within the current day
 * and stores its formatted text and icon resource. Without weather data or a matching day, the
 * summary is empty and the icon id is zero. bindView first grows or shrinks the container's child
 * views to one per event. It then matches the list of event holders to those children and fills
 * each holder, followed by the summary and icon views. Clicks on the tile are passed to the
 * listener.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;
import dralalio.launcher.backend.weather.model.DailyWeatherDataPoint;
import dralalio.launcher.backend.weather.model.WeatherCondition;

import androidx.core.view.ViewCompat;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherDayTile extends ClickInfo implements ListItem {
	public static final int VIEW_TYPE = 69;
	/**
	 * Holds a drawable resource id for the weather icon, or 0 when there is none; bindView loads
	 * it as a drawable.
	 */
	public final int color;
	public final CharSequence summary;
	public final List<CalendarEvent> days;
	public final WeatherTileListener listener;

	public WeatherDayTile(final List<CalendarEvent> list, final WeatherData weatherData, final WeatherTileListener thicknessAction) {
		super(69, 412316860425L);
		this.days = list;
		this.listener = thicknessAction;
		Pair<CharSequence, Integer> result;
		if (weatherData != null) {
			// Find the daily forecast that falls within today.
			Calendar calendar = Calendar.getInstance();
			CalendarUtils.startOfDay(calendar);
			long startOfDay = calendar.getTimeInMillis();
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			// The range spans one day from the calendar's start-of-day time, and the check below
			// counts both ends, so a point dated exactly at the next day's start also matches.
			DateRange today = new DateRange(startOfDay, calendar.getTimeInMillis());
			Iterator<?> iterator = weatherData.daily.points.iterator();
			Object next;
			while (true) {
				boolean hasNext = iterator.hasNext();
				// Clearing next before each step leaves it null once the iterator runs out, which
				// signals that no forecast matched.
				next = null;
				if (!hasNext) {
					break;
				}
				next = iterator.next();
				DailyWeatherDataPoint dailyWeatherDataPoint = (DailyWeatherDataPoint)next;
				long date = dailyWeatherDataPoint.date;
				// Points outside the range are skipped; the first point inside ends the search, so
				// any later match is ignored.
				if (today.start > date || date > today.end) {
					continue;
				}
				break;
			}
			DailyWeatherDataPoint dailyWeatherDataPoint2 = (DailyWeatherDataPoint)next;
			if (dailyWeatherDataPoint2 == null) {
				result = new Pair<>("", 0);
			} else {
				CharSequence describe = WeatherFormatter.describe(dailyWeatherDataPoint2, weatherData.units);
				Object fromCode = WeatherCondition.fromCode(dailyWeatherDataPoint2.conditionCode);
				int intValue = 0;
				// An unknown condition code leaves the icon id at 0, so no icon is drawn.
				if (fromCode != null) {
					WeatherCondition weatherCondition = (WeatherCondition)fromCode;
					intValue = WeatherFormatter.iconRes(weatherCondition);
				}
				result = new Pair<>(describe, intValue);
			}
		} else {
			result = new Pair<>("", 0);
		}
		this.summary = result.first;
		this.color = ((Number)result.second).intValue();
	}

	@Override
	public final boolean onDayClicked(final int n) {
		// The day index is ignored; any click notifies the listener with this tile and reports the
		// click as handled.
		listener.onTileClicked(this);
		return true;
	}

	@Override
	public final boolean tryHandleClick(final LayoutContext layoutContext, final ItemViewHolder viewHolder, final View view) {
		return onDayClicked(0);
	}

	@Override
	public final int getViewType() {
		return 7;
	}

	@Override
	public final int compareWith(final ListItem weatherDayTile) {
		// getOrder returns 0 for this class, so two tiles of this class compare as equal.
		return Integer.compare(getOrder(), weatherDayTile.getOrder());
	}

	@Override
	public final boolean isSameType(final ClickInfo calendarEventTile) {
		// The argument must be a WeatherDayTile, and any other kind throws. Two tiles match only
		// if the base check passes and their event lists are equal.
		if (!(calendarEventTile instanceof WeatherDayTile)) {
			throw new IllegalArgumentException("Failed requirement.".toString());
		}
		return super.isSameType(calendarEventTile) && Intrinsics.areEqual(this.days, ((WeatherDayTile)calendarEventTile).days);
	}

	@Override
	public final void bindView(final ItemViewHolder viewHolder) {
		if (!(viewHolder instanceof TileViewHolder)) {
			throw new IllegalArgumentException("Failed requirement.".toString());
		}
		TileViewHolder calendarEventTileViewHolder = (TileViewHolder)viewHolder;
		final int size = this.days.size();
		// Example: with 3 events and 5 children, n is -2, so two children are removed starting at
		// index 3; with 3 events and 1 child, n is 2, so two event layouts are inflated.
		final int n = size - calendarEventTileViewHolder.container.getChildCount();
		if (n != 0) {
			int n2 = 0;
			if (n <= 0) {
				calendarEventTileViewHolder.container.removeViews(size, -n);
			} else {
				while (n2 < n) {
					++n2;
					calendarEventTileViewHolder.container.addView(LayoutInflater.from(calendarEventTileViewHolder.container.getContext()).inflate(R.layout.calendar_widget_tile_event, calendarEventTileViewHolder.container, false));
				}
			}
		}
		final int size2 = calendarEventTileViewHolder.eventViews.size();
		// Holders are matched after the children because each new holder wraps the child whose
		// index equals the current holder count; with 3 events and 1 holder, holders are created
		// for children 1 and 2.
		final int n3 = size - size2;
		if (n3 != 0) {
			if (n3 <= 0) {
				// Surplus holders are dropped from the end of the list, one at a time.
				for (int i = -n3, j = 0; j < i; ++j) {
					final List<EventViewHolder> eventViews = calendarEventTileViewHolder.eventViews;
					eventViews.remove(CollectionsKt.getLastIndex(eventViews));
				}
			} else {
				for (int k = 0; k < n3; ++k) {
					final View child = calendarEventTileViewHolder.container.getChildAt(calendarEventTileViewHolder.eventViews.size());
					final List<EventViewHolder> eventViews2 = calendarEventTileViewHolder.eventViews;
					eventViews2.add(new EventViewHolder(child, calendarEventTileViewHolder.eventColor));
				}
			}
		}
		final Iterator<EventViewHolder> iterator = calendarEventTileViewHolder.eventViews.iterator();
		int l = 0;
		while (iterator.hasNext()) {
			final Object next = iterator.next();
			final int index = l + 1;
			if (l < 0) {
				CollectionsKt.throwIndexOverflow();
				throw null;
			}
			final EventViewHolder eventViewHolder = (EventViewHolder)next;
			// The holder count now equals the event count, so every holder index is a valid event
			// index.
			final CalendarEvent calendarEvent = this.days.get(l);
			final View itemView = eventViewHolder.itemView;
			final EventText withText = calendarEvent.format(itemView.getContext());
			eventViewHolder.titleView.setText(withText.title);
			final CharSequence detail = withText.detail;
			final boolean hasDetail = detail != null && detail.length() != 0;
			final TextView detailView = eventViewHolder.detailView;
			detailView.setVisibility(hasDetail ? View.VISIBLE : View.GONE);
			if (hasDetail) {
				detailView.setText(detail);
			}
			itemView.setOnClickListener(new TileClickListener(1, calendarEvent, eventViewHolder));
			// An event color of 0 falls back to the holder's default color.
			ViewCompat.setBackgroundTintList(eventViewHolder.colorView, ColorStateList.valueOf((calendarEvent.color != 0) ? calendarEvent.color : eventViewHolder.defaultColor));
			l = index;
		}
		final TextView summaryView = calendarEventTileViewHolder.summaryView;
		final CharSequence summary = this.summary;
		// A null or empty summary hides the summary view.
		final boolean hasSummary = summary != null && summary.length() != 0;
		summaryView.setVisibility(hasSummary ? View.VISIBLE : View.GONE);
		if (hasSummary) {
			summaryView.setText(summary);
		}
		final int color = this.color;
		Drawable drawable;
		// An id of 0 clears the icon view instead of loading a resource.
		if (color != 0) {
			drawable = viewHolder.itemView.getResources().getDrawable(color, null);
		} else {
			drawable = null;
		}
		final ImageView iconView = calendarEventTileViewHolder.iconView;
		iconView.setImageDrawable(drawable);
	}

	@Override
	public final int compareTo(final Object o) {
		return compareWith((ListItem) o);
	}

	@Override
	public final int getOrder() {
		return 0;
	}

	@Override
	public final int getDefaultSpanSize() {
		return 3;
	}
}
