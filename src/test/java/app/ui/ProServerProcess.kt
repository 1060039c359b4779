package app.ui

import java.io.File
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/** stubs/ProServer.java run on a free port over [folder]; the program's ServerClient points at it. */
class ProServerProcess(val folder: File) : AutoCloseable {
    private val process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/ProServer.java", folder.path, "0").start()
    val url: String = process.inputStream.bufferedReader().readLine()

    init {
        loadKoinModules(module { single { ServerClient(url) } })
    }

    override fun close() {
        process.destroy()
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
