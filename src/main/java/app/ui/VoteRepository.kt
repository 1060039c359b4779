package app.ui

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.provider.Settings
import dralalio.launcher.icon.anycon_voting.AppVoteRecord
import java.io.File
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The Anycon votes: those not sent yet in [folder]/pending.json, those sent in [folder]/sent.json;
 * they go to the program's server through [client].
 */
class VoteRepository(
    private val client: ServerClient,
    private val folder: File,
    private val androidId: String,
    val votingPrefs: SharedPreferences,
) {
    /**
     * Each file holds the whole list as one JSON array.
     */
    private val serializer = ListSerializer(AppVoteRecord.serializer())

    fun pendingVotes(): List<AppVoteRecord> = read("pending.json")

    /**
     * Replaces any pending record with the same id and puts the new one last. For example, [a1,
     * b2] plus b2' gives [a1, b2'].
     */
    fun addPending(record: AppVoteRecord) = write("pending.json", pendingVotes().filter { it.id != record.id } + record)

    /** Sends [votes] for this device; throws the server's refusal. */
    suspend fun submitVotes(votes: List<AppVoteRecord>) {
        val body = buildJsonObject {
            // Ties the votes to this device's Android ID.
            put("androidId", androidId)
            put("votes", Json.encodeToJsonElement(serializer, votes))
        }
        client.post("anycons/votes", body.toString(), emptyMap())
    }

    /** Keeps [votes] as sent, and no longer pending. */
    fun cacheVotes(votes: List<AppVoteRecord>) {
        // Sent is written before pending is trimmed, so a crash between the two leaves a vote in
        // both files rather than in neither.
        write("sent.json", read("sent.json") + votes)
        // Removes the records equal to a sent one. All others stay pending.
        write("pending.json", pendingVotes() - votes.toSet())
    }

    private fun read(name: String): List<AppVoteRecord> =
        File(folder, name).takeIf { it.exists() }?.let { Json.decodeFromString(serializer, it.readText()) } ?: emptyList()

    /** Writes a whole new file and moves it in place, so that a read on another thread never sees it half written. */
    private fun write(name: String, votes: List<AppVoteRecord>) {
        // Creates the folder on the first write, so the temp file can be made.
        folder.mkdirs()
        val next = File(folder, "$name.tmp")
        next.writeText(Json.encodeToString(serializer, votes))
        next.renameTo(File(folder, name))
    }

    companion object {
        @SuppressLint("HardwareIds")
        fun androidId(context: android.content.Context): String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
