package app.ui

import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

object ExecutorUtils {
    /** Shuts [executor] down and waits for its tasks; an interrupt cancels them and is kept. */
    @JvmStatic
    fun shutdownAndWait(executor: ExecutorService) {
        // The common pool cannot be shut down, so waiting for it to terminate would never end.
        if (executor === ForkJoinPool.commonPool()) return
        var interrupted = false
        executor.shutdown()
        while (!executor.isTerminated) {
            try {
                // This loops because awaitTermination returns false on a timeout.
                executor.awaitTermination(1, TimeUnit.DAYS)
            } catch (e: InterruptedException) {
                // Only the first interrupt cancels the tasks; later interrupts just keep the wait
                // going.
                if (!interrupted) executor.shutdownNow()
                interrupted = true
            }
        }
        // The interrupt is restored only after termination, so the caller still sees it.
        if (interrupted) Thread.currentThread().interrupt()
    }
}
