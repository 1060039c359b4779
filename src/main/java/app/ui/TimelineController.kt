package app.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import java.util.Date
import java.util.TimeZone

/** A row of the usage timeline: when the session began, the app's icon, the app and its time in use, and whether a day ends above it. */
class TimelineEntry(
    @JvmField val time: CharSequence,
    @JvmField val icon: Drawable,
    @JvmField val description: CharSequence,
    @JvmField val showDivider: Boolean,
    val app: CorrectionItem,
)

/** A list row's views, bound to one item. */
abstract class BindableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Called with the entry at the holder's position.
     */
    abstract fun bind(item: Any)
}

/** A long press on a row of the timeline ([kind] 1): the row's entry is the pressed one and [action] runs in the timeline's scope. */
class LongClickHandler(
    private val holder: RecyclerView.ViewHolder,
    private val action: suspend () -> Unit,
    private val timeline: TimelineController,
    val kind: Int,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Looks up entries by the holder's current adapter position, so entries must still match
        // what the list shows.
        timeline.pressed = timeline.entries[holder.bindingAdapterPosition]
        // pressed is stored before the action starts, so the action can read it.
        timeline.scope.launch { action() }
        // Returning true consumes the long press.
        return true
    }
}

/**
 * The usage timeline: the recorded sessions of the launcher's apps ([AppSource]), latest first, in a sheet over the home
 * screen; a day divider shows above a row of an earlier day. A long press on a row opens the system's usage screen for its
 * app (IndexedAction 14).
 */
class TimelineController(private val home: HomeActivity) : RecyclerView.Adapter<BindableViewHolder>() {
    val scope = home.lifecycleScope
    var entries: List<TimelineEntry> = emptyList()
    var pressed: TimelineEntry? = null

    suspend fun show(): BottomSheetDialog {
        // Keyed by package name, so sessions match apps by package; if two items share a package,
        // the last one wins.
        val apps = home.appOrder.items.associateBy { it.componentKey.componentName.packageName }
        // Only the session read runs on the IO dispatcher; the rest stays on the caller's
        // dispatcher.
        val sessions = withContext(Dispatchers.IO) { home.get<AppSource>().sessions() }
        val zone = TimeZone.getDefault()
        var lastDay: Long? = null
        // Sessions of apps missing from appOrder are dropped before lastDay is touched, so they
        // never cause a divider.
        entries = sessions.mapNotNull { session ->
            val app = apps[session.appId] ?: return@mapNotNull null
            // The offset is added before dividing, so days break at local midnight; with a +2 h
            // offset, 23:30 UTC falls in the next day.
            val day = (session.startTimeMillis + zone.getOffset(session.startTimeMillis)) / DateUtils.DAY_IN_MILLIS
            val duration = DateUtils.formatElapsedTime(session.durationMillis.inWholeSeconds)
            // getTimeFormat follows the device's 12- or 24-hour setting. The first row never gets
            // a divider; after it, a row gets one whenever its day differs from the row above.
            TimelineEntry(DateFormat.getTimeFormat(home).format(Date(session.startTimeMillis)), app.loadIcon(home),
                home.getString(R.string.usage_timeline_entry, app.label, duration), lastDay != null && day != lastDay, app)
                .also { lastDay = day }
        }
        val list = RecyclerView(home)
        list.layoutManager = LinearLayoutManager(home)
        // This controller is the adapter, so entries are filled before the list is attached.
        list.adapter = this
        return BottomSheetDialog(home).apply {
            setContentView(list)
            show()
        }
    }

    /** Opens the system's usage screen for the pressed row's app. */
    fun openAppUsage() = IntentLauncher.launch(pressed!!.app.usageStatsProvider.value as Intent, home, null)

    override fun getItemCount() = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder =
        TimelineViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.timeline_row, parent, false))

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) = holder.bind(entries[position])
}
