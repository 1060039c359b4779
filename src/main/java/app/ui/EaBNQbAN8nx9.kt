package app.ui

import common.FontSet
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The program's font-set events: each new listener first gets the latest one, and up to the
 * capacity given to [EkyOtlfELInGiw9IeoX1tqFC] more are kept for slow listeners, the oldest
 * dropped first. [qx1XFzCDLi4jpQ1zOCyNhZxTsyv2C] publishes one without suspending.
 */
class EaBNQbAN8nx9 private constructor(internal val events: MutableSharedFlow<FontSet>) {

    fun qx1XFzCDLi4jpQ1zOCyNhZxTsyv2C(event: FontSet) {
        events.tryEmit(event)
    }

    companion object {
        fun EkyOtlfELInGiw9IeoX1tqFC(capacity: Int) =
            EaBNQbAN8nx9(MutableSharedFlow(1, capacity, BufferOverflow.DROP_OLDEST))
    }
}

/** The listeners' read-only view of [channel]. */
fun kSRmMjcfonVNZ(channel: EaBNQbAN8nx9): SharedFlow<FontSet> = channel.events.asSharedFlow()
