package app.ui

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.BatteryManager
import android.provider.CalendarContract
import android.provider.Settings
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.text.ClockFontManager
import dralalio.launcher.util.exception.ActivityLaunchFailedException
import org.koin.core.context.GlobalContext
import java.util.Calendar
import java.util.Locale

/** The clock's texts: the time now and the pattern of its date. */
class ClockFormatter(private val context: Context) {
    /**
     * Taken once when the formatter is made. The clock text is of that moment and is not updated.
     */
    @JvmField val calendar: Calendar = Calendar.getInstance()
    /**
     * Holds the weekday, full month name and day, in the order the default locale uses.
     */
    @JvmField val datePattern: String = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEMMMMd")
    /**
     * Reads calendar, so it must stay declared after it, because properties are initialised in
     * order.
     */
    @JvmField val clockText: String = formatClock(calendar)
    /** The battery level, shown after the date while the setting SHOW_BATTERY is on. */
    @JvmField val battery: String? = if (!GlobalContext.get().get<SharedPreferences>().getBoolean("dralalio.launcher.key.SHOW_BATTERY", false)) null
        else "${context.getSystemService(BatteryManager::class.java)!!.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)}%"

    /**
     * Follows the device's 12- or 24-hour setting.
     */
    fun formatClock(calendar: Calendar): String = DateFormat.getTimeFormat(context).format(calendar.time)
}

/** The clock settings' preview: a time that the preview shows instead of now. */
class ClockSettings(@JvmField val previewMode: Boolean = false) {
    /**
     * The preview time is taken when it is first read, not when the settings are made.
     */
    @JvmField val previewTime: Lazy<Calendar> = lazy { Calendar.getInstance() }
}

/** A line of the agenda with an icon: the next event's place, with the calendar app's icon. */
data class IconLine(@JvmField val text: String) {
    fun loadIcon(context: Context): Drawable? {
        val pm = context.packageManager
        // Null when no app handles viewing the calendar. Otherwise it is the icon of the app that
        // does.
        return pm.resolveActivity(Intent(Intent.ACTION_VIEW, CalendarContract.CONTENT_URI), 0)?.loadIcon(pm)
    }
}

/** A line of the agenda with the next event's notes. */
data class NoteLine(@JvmField val text: String, @JvmField val showIcon: Boolean)

/** What the agenda shows: the next event, its place and its notes. */
data class AgendaSnapshot(@JvmField val nextEvent: CalendarEvent?, @JvmField val iconLine: IconLine?, @JvmField val noteLine: NoteLine?)

/** The settings preview's agenda: it shows the event [offset] places after the next. */
class AgendaState(@JvmField var offset: Int, @JvmField val model: AgendaModel?)

/** The device calendars' events, from the calendar provider. */
class EventProvider(private val context: Context) {
    /** The event [offset] places after the next that has not ended by [now], within a week. */
    fun snapshot(now: Long, offset: Int): AgendaSnapshot {
        // The Instances URI takes the range start and end as two path ids: from now until a week
        // later.
        val uri = CalendarContract.Instances.CONTENT_URI.buildUpon()
        ContentUris.appendId(uri, now)
        ContentUris.appendId(uri, now + DateUtils.WEEK_IN_MILLIS)
        val columns = arrayOf(CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.TITLE,
            CalendarContract.Instances.BEGIN, CalendarContract.Instances.END, CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.DISPLAY_COLOR, CalendarContract.Instances.EVENT_LOCATION,
            CalendarContract.Instances.DESCRIPTION)
        val cursor = try {
            // END > now keeps events that have begun but are not over. Rows are ordered by begin.
            context.contentResolver.query(uri.build(), columns, CalendarContract.Instances.END + " > ?",
                arrayOf(now.toString()), CalendarContract.Instances.BEGIN)
        } catch (e: SecurityException) {
            // Without calendar permission the query throws, which is treated as an empty agenda.
            null
        }
        // use closes the cursor. A null cursor falls through to the empty snapshot.
        cursor?.use {
            // Offset 0 is the next event and 1 the one after. An offset past the last row gives
            // the empty snapshot.
            if (it.moveToPosition(offset)) {
                // Column indexes follow the order of columns above. A null title becomes empty,
                // and a nonzero ALL_DAY means all day.
                val event = CalendarEvent(it.getLong(0), it.getString(1) ?: "", it.getLong(2), it.getLong(3), it.getInt(4) != 0, it.getInt(5))
                // An empty location or empty notes produce no line.
                return AgendaSnapshot(event, it.getString(6)?.takeIf(String::isNotEmpty)?.let(::IconLine),
                    it.getString(7)?.takeIf(String::isNotEmpty)?.let { notes -> NoteLine(notes, true) })
            }
        }
        return AgendaSnapshot(null, null, null)
    }
}

/** The agenda under the clock: on with the calendar's permission and its setting. */
class AgendaModel(private val context: Context, private val events: EventProvider, private val preferences: SharedPreferences) {
    @JvmField var agendaEnabled = false
    @JvmField var state: AgendaState? = null
    @JvmField var snapshot = AgendaSnapshot(null, null, null)

    init {
        // Run at construction, so snapshot is current as soon as the model exists.
        update()
    }

    fun update() {
        // On by default, but only while READ_CALENDAR is granted. If either is missing, the
        // snapshot is empty.
        agendaEnabled = preferences.getBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", true) &&
            context.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
        // With no preview state the next event is shown, at offset 0.
        snapshot = if (agendaEnabled) events.snapshot(System.currentTimeMillis(), state?.offset ?: 0) else AgendaSnapshot(null, null, null)
    }

    /** Opens the agenda: the calendar app at now. */
    fun handleAgendaClick() {
        // The time path followed by a millisecond id opens the calendar app at that moment.
        val uri = CalendarContract.CONTENT_URI.buildUpon().appendPath("time")
        ContentUris.appendId(uri, System.currentTimeMillis())
        IntentLauncher.launch(Intent(Intent.ACTION_VIEW, uri.build()), context, null)
    }
}

/** A tap on the header, outside its clock and agenda, acts on the next event, on the main thread. */
class ClickActionResolver(private val model: AgendaModel) {
    /**
     * host must be a Context, or the cast throws. Each call makes a new handler holder.
     */
    fun resolve(host: ItemHost) = ClickAction(HandlerHolder(), host as Context, model)
}

/** Opens the next event in the calendar app, or the agenda when there is none. */
class ClickAction(@JvmField val handler: HandlerHolder, private val context: Context, private val model: AgendaModel) {
    fun perform() {
        // With no next event, the agenda click runs instead and opens the calendar at now.
        val next = model.snapshot.nextEvent ?: return model.handleAgendaClick()
        // The begin and end extras tell the calendar app which instance of the event to open.
        val intent = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, next.id))
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, next.begin)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, next.end)
        IntentLauncher.launch(intent, context, null)
    }
}

/** A click on the header, [longClick] or not, that runs its [action] when its handler gets to it. */
class HeaderClick(@JvmField val longClick: Boolean, @JvmField val action: ClickAction) : ClickEvent {
    // With no app for the intent, the tap opens nothing, as a failed launch does elsewhere (EmailVerificationFlow's launchIntent).
    override fun run() = try { action.perform() } catch (ignored: ActivityLaunchFailedException) { }
}

/** Whether a Kustom app, [packageName], is there to take the program's variables. */
class KustomOption(context: Context, packageName: String) {
    /**
     * getPackageInfo throws NameNotFoundException when the package is not found.
     */
    @JvmField val enabled = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/** Sends the program's variables to Kustom's live wallpaper and widgets. */
class KustomVariableSender(@JvmField val context: Context) {
    /**
     * Each check runs once, when the sender is made. An app installed later is seen only by a new
     * sender.
     */
    @JvmField val wallpaperOption = KustomOption(context, "org.kustom.wallpaper")
    @JvmField val widgetOption = KustomOption(context, "org.kustom.widget")
}

/** The calendar settings' intent: the system's page of the program, where the calendar can be let in. */
object SettingsIntents {
    @JvmStatic
    fun create(screen: CalendarSettingsHolder.Companion): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", R::class.java.`package`!!.name, null))
}

/**
 * Builds the shadowed icons shown inside lines of text.
 */
object SpanIcons {
    /** [drawable] at [opacity], over its shadow in [shadowColor]. */
    @JvmStatic
    fun create(drawable: Drawable, context: Context, opacity: Float, shadowColor: Int): Drawable {
        // A drawable without constant state cannot be copied. It is returned as is, with no shadow
        // or opacity.
        val shadow = drawable.constantState?.newDrawable(context.resources)?.mutate() ?: return drawable
        // The copy is mutated first, so the tint does not reach other drawables that share its
        // state.
        shadow.setTint(shadowColor)
        // Mutates and changes the drawable passed in. Opacity 0 to 1 maps to alpha 0 to 255; for
        // example, 0.5 gives 127.
        val icon = drawable.mutate().also { it.alpha = (opacity * 255).toInt() }
        // One dp in whole pixels; for example, density 2.75 gives 2.
        val offset = context.resources.displayMetrics.density.toInt()
        // The shadow is inset from the left and top only, so it shows below and to the right of
        // the icon.
        return LayerDrawable(arrayOf(shadow, icon)).apply { setLayerInset(0, offset, offset, 0, 0) }
    }
}

/** An icon in a line of text, as high as the text, taking [width] times the text size; [tint] colours it like the text. */
class IconSpan(private val icon: Drawable, private val width: Float, private val tint: Boolean) : ReplacementSpan() {
    /**
     * For example, width 1.5 with 40 px text reserves 60 px. fm is left unchanged, so the line
     * keeps the text's height.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?) =
        (paint.textSize * width).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val size = paint.textSize.toInt()
        // A square the size of the text, whose bottom sits at the descent below the baseline y.
        val iconTop = y - size + paint.descent().toInt()
        icon.setBounds(x.toInt(), iconTop, x.toInt() + size, iconTop + size)
        // The tint stays on the drawable after drawing.
        if (tint) icon.setTint(paint.color)
        icon.draw(canvas)
    }
}

/** The views of the clock and agenda header; the clock and date are set in the clock font. */
class CalendarClockViewHolder(itemView: View, @JvmField val fontManager: Lazy<FontProvider>) : ItemViewHolder(itemView) {
    @JvmField val context: Context = itemView.context
    /**
     * Each id must be in the layout, or making the holder throws.
     */
    @JvmField val clockView: TextView = itemView.findViewById<TextView>(R.id.clock)!!
    @JvmField val dateView: TextView = itemView.findViewById<TextView>(R.id.date)!!
    @JvmField val eventTitleView: TextView = itemView.findViewById<TextView>(R.id.event_title)!!
    @JvmField val eventTimeView: TextView = itemView.findViewById<TextView>(R.id.event_time)!!
    @JvmField val iconLineView: TextView = itemView.findViewById<TextView>(R.id.icon_line)!!
    @JvmField val noteLineView: TextView = itemView.findViewById<TextView>(R.id.note_line)!!
    @JvmField val noteIcon: Drawable = context.getDrawable(R.drawable.ic_agenda_note)!!
    @JvmField var boundItem: CalendarClockItem? = null
    @JvmField var tinyClock: Boolean? = null
    @JvmField var agenda: AgendaSnapshot? = null

    fun onItemBound(item: CalendarClockItem) {
        // The cast throws unless the provider is a ClockFontManager. The font is read on every
        // bind, so a font change shows on the next bind.
        val font = (fontManager.value as ClockFontManager).fontSet.clockFont.typeface
        clockView.typeface = font
        dateView.typeface = font
        val click = View.OnClickListener {
            // With no app for the clock's or the agenda's intent, the tap opens nothing, as in HeaderClick.
            try { item.onItemClick(item.listener as? LayoutContext, this, it) } catch (ignored: ActivityLaunchFailedException) { }
        }
        clockView.setOnClickListener(click)
        // The agenda container takes the same listener, so both go through item.onItemClick.
        itemView.findViewById<View>(R.id.agenda_container)!!.setOnClickListener(click)
    }

    companion object {
        /**
         * Inflated with the parent's layout parameters but not attached to it.
         */
        fun create(parent: ViewGroup, fontManager: Lazy<FontProvider>) = CalendarClockViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.calendar_clock_item, parent, false), fontManager)
    }
}
