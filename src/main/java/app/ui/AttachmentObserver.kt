/*
 * Forwards lifecycle events to the registered shader hosts: resume and pause reach each host in
 * the order it was added, destroy releases each, and other events are ignored.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Resumes, pauses and releases the attached shader hosts with their lifecycle owner. */
class AttachmentObserver : LifecycleEventObserver {
    /**
     * A host added twice is held once.
     */
    private val hosts = LinkedHashSet<ShaderHost>()

    fun addHost(host: ShaderHost) = hosts.add(host)

    fun removeHost(host: ShaderHost) = hosts.remove(host)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> hosts.forEach { it.resume() }
            Lifecycle.Event.ON_PAUSE -> hosts.forEach { it.pause() }
            // Iterates over a copy, so a release that calls removeHost doesn't modify the set
            // mid-loop.
            Lifecycle.Event.ON_DESTROY -> hosts.toList().forEach { it.release() }
            else -> Unit
        }
    }
}
