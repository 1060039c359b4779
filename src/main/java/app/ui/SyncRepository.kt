package app.ui

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

/** What the settings sync works with: the program's preferences, the server ([store]) and the account ([cache]). */
class SyncSettings(val context: Context, val preferences: SharedPreferences, val store: ServerClient, val cache: AccountStore)

/** One synced setting and the server's value of it. */
class SyncItem(val key: String, val value: JsonElement?)

/**
 * The account's copy of the program's settings on the server: [syncer] sends them with the version last
 * synced, and what the server answers with (a newer copy from another device) is written back, group by group.
 */
class SyncRepository(val settings: SyncSettings) : Sync {
    val syncer = PrefSyncer(this, settings.context, settings.preferences, settings.store, settings.cache)

    /** The server's copy, as last answered. */
    var remote: Map<String, JsonElement> = emptyMap()

    /**
     * Reads 0 until a version is stored. apply writes to disk later, but the next read already
     * sees the new value.
     */
    var lastVersion: Long
        get() = settings.preferences.getLong(VERSION_KEY, 0L)
        set(value) = settings.preferences.edit().putLong(VERSION_KEY, value).apply()

    /** Writes a group of the server's changes to the preferences: 4 removed, 2 added, 1 changed, 3 moved. */
    fun notify(type: Int, items: List<SyncItem>) {
        val editor = settings.preferences.edit()
        for (item in items) {
            // A key missing from remote, or holding an object or array, gets null here and is
            // removed.
            val value = item.value as? JsonPrimitive
            when {
                type == 4 || value == null -> editor.remove(item.key)
                value.isString -> editor.putString(item.key, value.content)
                value.booleanOrNull != null -> editor.putBoolean(item.key, value.content.toBoolean())
                // Order matters: strings are tested first, then booleans. A number that is not a
                // whole long, such as 1.5, is stored as a float.
                value.longOrNull == null -> editor.putFloat(item.key, value.content.toFloat())
                // Whole numbers take the narrowest type: 42 is put as an Int and 3000000000 as a
                // Long.
                value.content.toLong() in Int.MIN_VALUE..Int.MAX_VALUE -> editor.putInt(item.key, value.content.toInt())
                else -> editor.putLong(item.key, value.content.toLong())
            }
        }
        // The whole group is written in one apply.
        editor.apply()
    }

    companion object {
        const val VERSION_KEY = "sync_version"

        /**
         * The device's own records: its launches and last review prompt, the terms it accepted, the update prompt it skipped,
         * when its apps database was updated, its wallpaper's id and colours, its dark mode and its custom font's file.
         */
        private val DEVICE_KEYS = setOf(DefaultLaunchState.FIRST_LAUNCH_KEY, DefaultLaunchState.LAUNCH_COUNT_KEY,
            "dralalio.launcher.key.LAST_RATE_PROMPT_SHOWN_DATE", FlowLauncher.TERMS_ACCEPTED_VERSION_KEY,
            "dralalio.launcher.key.UPDATE_PROMPT_SKIPPED", LauncherModel.LAST_UPDATED_DB_TIME, "dralalio.launcher.key.WALLPAPER_ID",
            "dralalio.launcher.key.WALLPAPER_ID_PREVIOUS", "dralalio.launcher.key.WALLPAPER_COLOR_PALETTE",
            "dralalio.launcher.key.CACHED_IS_HOME_IN_DARK_MODE", "dralalio.launcher.key.CUSTOM_FONT_FILE_NAME")

        /** Whether a preference is one of the synced settings: the account's own, the sync's and the device's are not. */
        fun isSynced(key: String) = key != VERSION_KEY && !key.startsWith("account_") && key !in DEVICE_KEYS

        /**
         * A key that remote lacks gets a null value, and notify removes it.
         */
        fun toItems(repository: SyncRepository, keys: Collection<String>) = keys.map { SyncItem(it, repository.remote[it]) }
    }
}
