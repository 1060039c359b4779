/*
 * Collects each local preference whose key SyncRepository.isSynced accepts, turns it into JSON,
 * and posts it with repository.lastVersion to account/sync, authorised by the token from cache.
 * The server's settings, filtered the same way, go into repository.remote, and the key sets of
 * both sides are compared into a Result. performSync instead hands the repository to
 * syncPreferences.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/** Sends the synced settings to the server and tells how the server's answer differs from them. */
class PrefSyncer(
    private val repository: SyncRepository,
    private val context: Context,
    private val preferences: SharedPreferences,
    private val store: ServerClient,
    private val cache: AccountStore,
) {
    class Result(
        val version: Long,
        val removedKeys: Set<String>,
        val addedKeys: Set<String>,
        val changedKeys: Set<String>,
        val movedKeys: Set<String>,
    )

    suspend fun performSync() = syncPreferences(repository)

    suspend fun sync(): Result {
        /**
         * Values that toJson can't map, such as string sets, are dropped here, so they neither
         * reach the server nor count in the comparison.
         */
        val local = preferences.all.filterKeys { SyncRepository.isSynced(it) }
            .mapNotNull { (key, value) -> toJson(value)?.let { key to it } }.toMap()
        val body = buildJsonObject {
            put("version", repository.lastVersion)
            put("settings", kotlinx.serialization.json.JsonObject(local))
        }
        val answer = Json.parseToJsonElement(
            store.post("account/sync", body.toString(), mapOf("Authorization" to "Bearer ${cache.load()}"))).jsonObject
        val remote = answer.getValue("settings").jsonObject.filterKeys { SyncRepository.isSynced(it) }
        repository.remote = remote
        val removed = local.keys - remote.keys
        val added = remote.keys - local.keys
        // A setting whose value now stands under a key that was removed has moved there.
        val moved = added.filter { key -> removed.any { local[it] == remote[key] } }.toSet()
        /**
         * Example: local has a=1, the server has b=1 and no a; b is moved, a is moved-from, and
         * both land in movedKeys instead of added or removed.
         */
        val movedFrom = removed.filter { key -> moved.any { local[key] == remote[it] } }.toSet()
        /**
         * changedKeys holds keys present on both sides whose JSON differs; a missing version or
         * settings field in the answer makes getValue throw.
         */
        return Result(
            answer.getValue("version").jsonPrimitive.long,
            removed - movedFrom,
            added - moved,
            local.keys.intersect(remote.keys).filter { local[it] != remote[it] }.toSet(),
            moved + movedFrom,
        )
    }

    private fun toJson(value: Any?): JsonElement? = when (value) {
        is String -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        else -> null
    }
}
