package app.ui

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.TimeZone
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** An app's row in the usage database: its package ([appId]) and its row id ([durationMillis]; 0 for a new row). */
class DurationEntry(val appId: String, val durationMillis: Long)

/** One spell of an app in the foreground, as the system's usage stats tell it. */
class AppUsage(val appId: String, val startTimeMillis: Long, val durationMillis: Duration)

/** The recorded app use: the apps seen (usage_apps) and their sessions in the foreground (usage_sessions). */
class AppSource(private val context: Context) : SQLiteOpenHelper(context, "usage.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // Package names are UNIQUE, so each app has one row id; AUTOINCREMENT never reuses an id.
        db.execSQL("CREATE TABLE usage_apps (id INTEGER PRIMARY KEY AUTOINCREMENT, packageName TEXT NOT NULL UNIQUE)")
        // The key on app and start time makes a repeated session a conflict, which
        // sendObjectInternal ignores.
        db.execSQL(
            "CREATE TABLE usage_sessions (appId INTEGER NOT NULL, startTime INTEGER NOT NULL, duration INTEGER NOT NULL, " +
                "timeZoneOffset INTEGER NOT NULL, PRIMARY KEY (appId, startTime))"
        )
    }

    /**
     * Only version 1 exists, so an upgrade changes nothing.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** The apps stored so far, each with its row id. */
    fun querySystemServices(): List<DurationEntry> =
        readableDatabase.query("usage_apps", arrayOf("packageName", "id"), null, null, null, null, "id").use {
            // Columns come back in the order asked: the package, then the id.
            generateSequence { if (it.moveToNext()) DurationEntry(it.getString(0), it.getLong(1)) else null }.toList()
        }

    /** The recorded sessions, latest first: the app's package, the start and the time in the foreground. */
    fun sessions(): List<AppUsage> = readableDatabase.rawQuery(
        "SELECT packageName, startTime, duration FROM usage_sessions JOIN usage_apps ON usage_apps.id = appId ORDER BY startTime DESC", null
    ).use { generateSequence { if (it.moveToNext()) AppUsage(it.getString(0), it.getLong(1), it.getLong(2).milliseconds) else null }.toList() }

    /** Stores a new app and gives its row id. */
    suspend fun loadClockTime(entry: DurationEntry): Long =
        writableDatabase.insertOrThrow("usage_apps", null, ContentValues().apply { put("packageName", entry.appId) })

    /** Stores the sessions; one already stored is kept. */
    suspend fun sendObjectInternal(sessions: List<AppUseSessionEntity>) {
        for (session in sessions) {
            val values = ContentValues()
            values.put("appId", session.appId)
            values.put("startTime", session.startTimeMillis)
            values.put("duration", session.durationMillis)
            values.put("timeZoneOffset", session.timeZoneOffsetMillis)
            // CONFLICT_IGNORE keeps the row already stored for the same app and start, so
            // overlapping records add no duplicate.
            writableDatabase.insertWithOnConflict("usage_sessions", null, values, SQLiteDatabase.CONFLICT_IGNORE)
        }
    }

    /** Records the apps' sessions in the foreground that the system's usage stats hold since the last one recorded. */
    suspend fun recordUsage() {
        val now = System.currentTimeMillis()
        // A session that started at 1000 and lasted 500 gives 1500; an empty table gives NULL,
        // which reads as 0.
        val since = readableDatabase.rawQuery("SELECT MAX(startTime + duration) FROM usage_sessions", null).use {
            if (it.moveToFirst()) it.getLong(0) else 0L
        }
        val events = context.getSystemService(UsageStatsManager::class.java)!!.queryEvents(since, now)
        val resumed = HashMap<String, Long>()
        val apps = ArrayList<AppUsage>()
        val event = UsageEvents.Event()
        while (events.getNextEvent(event)) {
            when (event.eventType) {
                // putIfAbsent keeps the earliest resume when an app resumes twice without a pause.
                UsageEvents.Event.ACTIVITY_RESUMED -> resumed.putIfAbsent(event.packageName, event.timeStamp)
                // A pause with no resume since the start of the range is dropped.
                UsageEvents.Event.ACTIVITY_PAUSED -> resumed.remove(event.packageName)?.let {
                    // An app resumed at 1000 and paused at 4000 gives a 3000 ms session starting
                    // at 1000.
                    apps.add(AppUsage(event.packageName, it, (event.timeStamp - it).milliseconds))
                }
            }
        }
        // Apps still resumed at now are not recorded; the offset is the default zone's at now,
        // with daylight saving included.
        buildUsageTimeline(apps, TimeZone.getDefault().getOffset(now))
    }
}
