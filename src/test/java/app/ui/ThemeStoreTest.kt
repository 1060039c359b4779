/*
 * Runs a stub server process over a temp folder and checks that the themes repository fetches the
 * catalog through ThemeStore. It also checks that the fetched text is written to the saved file.
 * The bundled catalog has one name replaced before serving, so finding that name proves the data
 * came from the server and not from the bundled resource.
 */
package app.ui

import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeStoreTest {
    @Test
    fun refreshingTheStoreFetchesTheServersCatalogAndSavesIt() {
        val folder = Files.createTempDirectory("store").toFile()
        val catalog = File("src/main/res/raw/themes_catalog.json").readText().replace("\"Meadow\"", "\"Dawn\"")
        File(folder, "themes.json").writeText(catalog)
        val java = File(System.getProperty("java.home"), "bin/java").path
        // The stub is run as a single-file Java program with the folder and further arguments. The
        // first line it prints is read as the base URL.
        val server = ProcessBuilder(java, "stubs/FontServer.java", folder.path, "0", "/").start()
        try {
            val url = server.inputStream.bufferedReader().readLine()
            val source = ServerRepository(url + "themes.json")
            val saved = File(folder, "saved/catalog.json")
            val repository = ThemesRepositoryImpl(RuntimeEnvironment.getApplication(), ThemeStore(source, SavedCatalog(saved, source)))
            val themes = runBlocking { repository.getCatalog() }.themes
            assertEquals("Dawn", themes.getJSONObject(0).getString("name"))
            // The saved copy must match the served text exactly, character for character.
            assertEquals(catalog, saved.readText())
        } finally {
            server.destroy()
            folder.deleteRecursively()
        }
    }
}
