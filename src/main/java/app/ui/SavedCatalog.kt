package app.ui

import java.io.File

/** The store's catalog kept on the device in [file]: [save] writes what [source] loaded last. */
class SavedCatalog(val file: File, private val source: ServerRepository) {
    fun save() {
        // Missing folders are created first. Saving before any load throws, since catalog is still
        // null.
        file.parentFile!!.mkdirs()
        file.writeText(source.catalog!!)
    }
}
