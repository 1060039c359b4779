/*
 * A list item that shows a clock, a date with an optional battery suffix, the next calendar event,
 * an icon line and a note line. bindView writes the text from the ClockFormatter each time, or
 * from the preview time in preview mode. It uses the holder's cached boundItem, tinyClock and
 * agenda values so it only redoes layout, sizing and agenda lines when they have changed.
 * tryHandleClick and onItemClick share one agenda rule: an enabled agenda handles the tap itself,
 * and the clock opens the alarms screen. Whenever the agenda snapshot changes, bindView may
 * broadcast whether an event is shown.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;
import dralalio.launcher.text.ClockFontManager;

import java.util.Calendar;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarClockItem extends WidgetItem {
    /**
     * Same value as the last argument passed to the super constructor.
     */
    public static final int VIEW_TYPE = 41;
    public final boolean showDate;
    public final boolean showTime;
    public final ItemHost listener;
    public final Context context;
    public final AgendaModel model;
    public final ClockFormatter clockItem;
    public final ClockSettings settings;
    public final EventProvider eventProvider;
    public final Lazy<KustomVariableSender> variableSource;
    public final ClickActionResolver nextEventResolver;
    /**
     * Default span of 3 columns, or 5 when private space is supported; isSameType also compares
     * it.
     */
    public final int columnSpan;

    public CalendarClockItem(boolean showDate, boolean showTime, boolean isPrivateSpaceSupported, int i, ItemHost listener, Context context, AgendaModel agendaViewModel, ClockFormatter clockItem, ClockSettings calendarClockSettings, EventProvider clockProvider, Lazy<KustomVariableSender> searchPerformer, ClickActionResolver eventClickHandler) {
        super(i, 412316860417L, 41);
        this.showDate = showDate;
        this.showTime = showTime;
        this.listener = listener;
        this.context = context;
        this.model = agendaViewModel;
        this.clockItem = clockItem;
        this.settings = calendarClockSettings;
        this.eventProvider = clockProvider;
        this.variableSource = searchPerformer;
        this.nextEventResolver = eventClickHandler;
        // Example: isPrivateSpaceSupported false gives a span of 3, true gives 5.
        int i2 = 3;
        if (isPrivateSpaceSupported) {
            i2 = 5;
        }
        this.columnSpan = i2;
    }

    @Override
    public final int getDefaultSpanSize() {
        return columnSpan;
    }

    @Override
    public final void onItemClick(LayoutContext layoutContext, ItemViewHolder viewHolder, View view) {
        // Only the agenda container and the clock react here; taps on any other view id return
        // without launching anything.
        int id = view.getId();

        Context context = this.context;
        String str;
        Intent intent;
        if (id != R.id.agenda_container) {
            if (id != R.id.clock) {
                return;
            }
            intent = new Intent("android.intent.action.SHOW_ALARMS");
            // The resolving package is looked up so one clock package can be swapped for an
            // explicit launcher intent; if nothing resolves, str stays null and the alarms intent
            // is still launched.
            ComponentName name = intent.resolveActivity(context.getPackageManager());
            if (name == null) {
                str = null;
            } else {
                str = name.getPackageName();
            }

            // Samsung's clock app is opened through its launcher activity instead
            if (str != null) {
                // The hash test only prefilters, and the exact equals check decides; every other
                // package keeps the SHOW_ALARMS intent.
                if (str.hashCode() == 138102030) {
                    if (str.equals("com.sec.android.app.clockpackage")) {
                        intent = new Intent("android.intent.action.MAIN");
                        intent.setClassName("com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage");
                        intent.addCategory("android.intent.category.LAUNCHER");
                    }
                }
            }

            IntentLauncher.launch(intent, context, view);
        } else {
            // An enabled agenda opens, as in tryHandleClick; otherwise the calendar settings open.
            if (model.agendaEnabled) {
                this.model.handleAgendaClick();
            } else {
                IntentLauncher.launch(SettingsIntents.create(CalendarSettingsHolder.Companion), context, null);
            }
        }
    }

    @Override
    public final boolean tryHandleClick(LayoutContext layoutContext, ItemViewHolder viewHolder, View view) {

        // Every path returns true, so this method always consumes the click, and the preview check
        // runs first so a preview never opens the real agenda.
        boolean isAgendaClick = view.getId() == R.id.agenda_container;
        AgendaModel agendaViewModel = model;

        if (isAgendaClick && settings.previewMode) {
            AgendaState state = agendaViewModel.state;
            if (state != null) {
                // Each preview tap on the agenda increments state.offset by one and asks the
                // state's model to update; a null state or model skips this, but the click is
                // still consumed.
                state.offset++;
                AgendaModel stateModel = state.model;
                if (stateModel != null) {
                    stateModel.update();
                }
            }
            return true;
        }

        if (isAgendaClick && agendaViewModel.agendaEnabled) {
            agendaViewModel.handleAgendaClick();
            return true;
        }

        // Reached for non-agenda views, and for the agenda view when it is disabled outside
        // preview; a HeaderClick built from the resolved action goes to that action's own handler.
        ClickAction action = this.nextEventResolver.resolve(this.listener);
        ClickEvent event = new HeaderClick(false, action);
        action.handler.dispatch(event);
        return true;
    }

    @Override
    public final boolean isSameType(ClickInfo other) {
        // Passing any other item type throws IllegalArgumentException rather than returning false.
        if (!(other instanceof CalendarClockItem)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Beyond the super check, showDate, showTime and columnSpan must all match; two items
        // differing only in showDate are not the same type.
        if (super.isSameType(other)) {
            CalendarClockItem otherItem = (CalendarClockItem) other;
            if (showDate == otherItem.showDate) {
                if (showTime == otherItem.showTime) {
                    if (columnSpan == otherItem.columnSpan) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void bindView(ItemViewHolder viewHolder) {
        super.bindView(viewHolder);
        CalendarClockViewHolder holder = (CalendarClockViewHolder) viewHolder;
        ClockSettings calendarClockSettings = this.settings;
        TextView dateView = holder.dateView;
        TextView view = holder.clockView;

        // In preview mode both clock and date come from previewTime; otherwise the clock uses the
        // precomputed clockText and the date uses the formatter's calendar, with the same
        // datePattern in both cases.
        if (calendarClockSettings.previewMode) {
            Calendar calendar = calendarClockSettings.previewTime.getValue();
            ClockFormatter formatter = this.clockItem;
            view.setText(formatter.formatClock(calendar));
            String datePattern = formatter.datePattern;
            dateView.setText(DateFormat.format(datePattern, calendar));
        } else {
            ClockFormatter formatter = this.clockItem;
            view.setText(formatter.clockText);
            Calendar calendar = formatter.calendar;
            String datePattern = formatter.datePattern;
            dateView.setText(DateFormat.format(datePattern, calendar));
        }
        // The battery suffix is appended after setText on every bind, so it is never duplicated or
        // overwritten.
        if (clockItem.battery != null) {
            dateView.append("  " + clockItem.battery);
        }

        CalendarClockItem boundItem = holder.boundItem;
        Context context = holder.context;
        // A reference comparison, so even an equal but newly created item redoes visibility and
        // sizing.
        if (boundItem != this) {

            view.setVisibility(showTime ? View.VISIBLE : View.GONE);
            dateView.setVisibility(showDate ? View.VISIBLE : View.GONE);
            int tinyClockMaxHeight = Dimens.pixelSize(context, R.dimen.favorites_top_padding_use_tiny_clock_max_height);

            // Tiny when the item height is at most the threshold dimension.
            boolean tiny = itemHeight <= tinyClockMaxHeight;

            Boolean tinyClock = tiny;
            // On the first bind holder.tinyClock is null, equals returns false, and padding and
            // text size are applied; afterwards they change only when the tiny flag flips.
            if (!tinyClock.equals(holder.tinyClock)) {
                holder.tinyClock = tinyClock;

                int padding = Dimens.pixelSize(context, tiny ? R.dimen.material8 : R.dimen.smallMargin);
                view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());

                int textSizeRes = tiny ? R.dimen.primary_text_size : R.dimen.large_clock_text_size;
                common.FontSet fontSet = ((ClockFontManager) holder.fontManager.getValue()).fontSet;

                float fontScale = fontSet.clockFont.scale;
                // Tiny mode never shrinks below the base size: a font scale of 0.8 becomes 1.0
                // when tiny but stays 0.8 for the large clock.
                if (tiny && fontScale < 1.0f) {
                    fontScale = 1.0f;
                }
                // Pixels match the raw pixel dimension being multiplied by the font scale.
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dimension(context, textSizeRes) * fontScale);
            }

            holder.onItemBound(this);
            holder.boundItem = this;
        }

        AgendaSnapshot snapshot = model.snapshot;
        AgendaSnapshot previous = holder.agenda;
        CalendarEvent previousEvent = previous != null ? previous.nextEvent : null;

        // One timestamp feeds both the ended check and formatTime, so they agree.
        long currentTimeMillis = System.currentTimeMillis();

        CalendarEvent nextEvent = snapshot.nextEvent;
        boolean sameEvent = Intrinsics.areEqual(previousEvent, nextEvent);
        TextView timeView = holder.eventTimeView;
        TextView titleView = holder.eventTitleView;
        // Refresh when the event changed or has already ended
        if (!sameEvent || nextEvent != null && currentTimeMillis > nextEvent.end) {

            // A null or empty title hides the view; a null nextEvent hides both the title and the
            // time.
            String title = nextEvent != null ? nextEvent.title : null;
            boolean hasTitle = title != null && title.length() != 0;
            titleView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            if (hasTitle) {
                titleView.setText(title);
            }

            String timeText = nextEvent == null ? null : nextEvent.formatTime(currentTimeMillis);
            boolean hasTime = timeText != null && timeText.length() != 0;
            timeView.setVisibility(hasTime ? View.VISIBLE : View.GONE);
            if (hasTime) {
                timeView.setText(timeText);
            }
        }

        // Icon and note lines are rebuilt only when the snapshot differs from the cached one, and
        // each line is then compared again on its own.
        if (!Intrinsics.areEqual(holder.agenda, snapshot)) {
            AgendaSnapshot previousSnapshot = holder.agenda;
            IconLine previousIconLine = previousSnapshot != null ? previousSnapshot.iconLine : null;
            IconLine iconLine = snapshot.iconLine;
            if (!Intrinsics.areEqual(previousIconLine, iconLine)) {

                TextView iconLineView = holder.iconLineView;
                iconLineView.setVisibility(iconLine != null ? View.VISIBLE : View.GONE);
                if (iconLine != null) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                    // The icon span is added only when loadIcon returns a drawable, as a single
                    // space carrying the IconSpan ahead of the text.
                    Drawable drawable = iconLine.loadIcon(context);

                    Drawable spanIcon = drawable == null ? null :
                            SpanIcons.create(drawable, context, 0.7f,
                                    ThemeUtils.getThemeColor$default(context, R.attr.shadowColorOnWallpaper, null, 6));

                    if (spanIcon != null) {
                        spannableStringBuilder.append(" ", new IconSpan(spanIcon, 2.1f, false), 0);
                    }
                    spannableStringBuilder.append(iconLine.text);

                    iconLineView.setText(spannableStringBuilder);
                }
            }

            // holder.agenda still holds the previous snapshot here, because the new one is stored
            // only afterwards.
            AgendaSnapshot lastSnapshot = holder.agenda;
            NoteLine previousNoteLine = lastSnapshot != null ? lastSnapshot.noteLine : null;
            NoteLine noteLine = snapshot.noteLine;
            if (!Intrinsics.areEqual(previousNoteLine, noteLine)) {

                TextView noteLineView = holder.noteLineView;
                noteLineView.setVisibility(noteLine != null ? View.VISIBLE : View.GONE);
                if (noteLine != null) {

                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();

                    if (noteLine.showIcon) {
                        spannableStringBuilder2.append(" ", new IconSpan(holder.noteIcon, 1.8f, true), 0);
                    }
                    spannableStringBuilder2.append(noteLine.text);

                    noteLineView.setText(spannableStringBuilder2);

                }
            }

            // Stored only after both line comparisons, since they need the previous snapshot.
            holder.agenda = snapshot;

            holder.onItemBound(this);

            KustomVariableSender kustomSender = this.variableSource.getValue();
            boolean hasEvent = false;
            // Read from view visibility, which may have been set on an earlier bind when the event
            // was unchanged.
            if (titleView.getVisibility() == View.VISIBLE || timeView.getVisibility() == View.VISIBLE) {
                hasEvent = true;
            }

            // Tell Kustom whether an event is currently shown
            // The broadcast goes out only when the wallpaper or widget option is enabled, and only
            // when the snapshot has changed.
            if (kustomSender.wallpaperOption.enabled || kustomSender.widgetOption.enabled) {

                Intent intent = new Intent("org.kustom.action.SEND_VAR");
                intent.putExtra("org.kustom.action.EXT_NAME", "niagara-launcher");
                intent.putExtra("org.kustom.action.VAR_NAME", "calendar-event");
                intent.putExtra("org.kustom.action.VAR_VALUE", hasEvent);
                kustomSender.context.sendBroadcast(intent);
            }
        }
    }

    @Override
    public final int getKind() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Aaghsi()";
    }
}
