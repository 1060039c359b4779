package app.ui

class ActivityResultsImpl : ActivityResults {
    private val callbacks = HashMap<Int, (Any?) -> Unit>()

    /** Keeps the callback for the request code, which it returns. */
    fun register(requestCode: Int, callback: (Any?) -> Unit): Int {
        // Registering the same code again replaces the earlier callback.
        callbacks[requestCode] = callback
        return requestCode
    }
}
