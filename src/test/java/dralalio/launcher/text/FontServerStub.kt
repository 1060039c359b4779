/*
 * Tests start it with use so close always runs; it stops the child process and deletes the
 * temporary folder.
 */
package dralalio.launcher.text

import java.io.Closeable
import java.io.File
import java.nio.file.Files

/** Runs stubs/FontServer.java on a free port, serving the font "Serif"/"Bold" (a bundled file). */
class FontServerStub : Closeable {
    private val dir = Files.createTempDirectory("fonts").toFile()
    private val process: Process
    val url: String

    init {
        // The file's path inside the folder, Serif/Bold.ttf, is the family and style that a client
        // asks for.
        File("src/main/res/font/josefin_sans_bold.ttf").copyTo(File(dir, "Serif/Bold.ttf"))
        val java = File(System.getProperty("java.home"), "bin/java").path
        // Runs the single-file Java source with the JVM that runs the tests, passing the folder
        // and port 0.
        process = ProcessBuilder(java, "stubs/FontServer.java", dir.path, "0").start()
        // Blocks until the server prints its first line, its URL, so the server is up once the
        // constructor returns.
        url = process.inputStream.bufferedReader().readLine()
    }

    override fun close() {
        process.destroy()
        dir.deleteRecursively()
    }
}
