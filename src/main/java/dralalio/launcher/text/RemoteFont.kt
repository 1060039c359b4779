package dralalio.launcher.text

/** A font of the font server: its family [name] and the [fileBaseName] of one of its files. */
data class RemoteFont(val name: String, val fileBaseName: String) {

    /**
     * For example, name "Roboto" and fileBaseName "Bold" give "Roboto-Bold.ttf".
     */
    fun fileName(): String = "$name-$fileBaseName.ttf"

    /** The id that [fromId] reads back. */
    override fun toString(): String = "$name/$fileBaseName"

    companion object {
        /**
         * Splits at the first '/': "Roboto/Bold" gives ("Roboto", "Bold"). An id without '/' gives
         * the whole id as both parts.
         */
        @JvmStatic
        fun fromId(id: String): RemoteFont = RemoteFont(id.substringBefore('/'), id.substringAfter('/'))
    }
}
