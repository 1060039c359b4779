package app.ui

/** A view that animates a shader while its lifecycle owner is resumed. */
interface ShaderHost {
    /**
     * The owner has resumed; pause is the matching call.
     */
    fun resume()

    fun pause()

    fun onShown()

    fun onHidden()

    /** The owner is destroyed. */
    fun release()
}
