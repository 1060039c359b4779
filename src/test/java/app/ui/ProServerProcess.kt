package app.ui

import java.io.File
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/** stubs/ProServer.java run on a free port over [folder]; the program's ServerClient points at it. */
class ProServerProcess(val folder: File) : AutoCloseable {
    /**
     * Port 0 lets the server choose a free port; java.home gives the JVM running the tests, which
     * runs the single source file.
     */
    private val process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/ProServer.java", folder.path, "0").start()
    /**
     * The server's first output line is its URL; readLine blocks until it is printed.
     */
    val url: String = process.inputStream.bufferedReader().readLine()

    init {
        // Registers a ServerClient for this URL in the running Koin context.
        loadKoinModules(module { single { ServerClient(url) } })
    }

    override fun close() {
        process.destroy()
        // Waits for the process to end so it does not outlive the test.
        process.waitFor()
    }
}

/** Runs the main looper until [done] holds, for at most ten seconds, while other threads do their part. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** Runs the main looper, its clock 100 ms on each time, until [done] holds, while the background work goes on; fails after 200 rounds. */
fun waitUntil(done: () -> Boolean) {
    repeat(200) {
        // idleFor moves the looper clock on, so posts delayed up to 100 ms run in each round.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
