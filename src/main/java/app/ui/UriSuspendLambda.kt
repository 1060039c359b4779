/*
 * Hands the URI to the provider's handler from the calling coroutine.
 */
package app.ui

import android.net.Uri

suspend fun uriSuspendLambda(provider: UriProvider, uri: Uri) {
    provider.handler.handle(uri)
}
