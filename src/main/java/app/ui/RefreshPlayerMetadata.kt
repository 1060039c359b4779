package app.ui

import android.os.SystemClock
import kotlinx.coroutines.delay

/** Aguarda 250 ms, registra o horário da atualização, relê a descrição dos
 *  metadados do controlador de mídia, limpa os valores pendentes e encerra
 *  o estado de atualização. */
suspend fun refreshPlayerMetadata(player: PlayerState) {
    // Wait 250 ms before reading the controller metadata.
    delay(250)
    player.lastUpdateTime = SystemClock.elapsedRealtime()
    val meta = player.mediaController.metadata
    // Metadata may be null, and then the description becomes null as well.
    player.description = meta?.description
    player.pendingMetadata = null
    player.pendingPlaybackState = null
    player.setUpdating(false)
}
