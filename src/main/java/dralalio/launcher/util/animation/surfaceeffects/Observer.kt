/*
 * Gives each lifecycle owner one attachment observer, created on its first request and added to
 * the owner's lifecycle.
 */
package dralalio.launcher.util.animation.surfaceeffects

import androidx.lifecycle.LifecycleOwner
import app.ui.AttachmentObserver
import java.util.WeakHashMap

/**
 * Weak keys let an owner be collected, and its entry goes with it.
 */
private val observers = WeakHashMap<LifecycleOwner, AttachmentObserver>()

/** The owner's one observer of shader hosts. */
fun LifecycleOwner.observer(): AttachmentObserver =
    observers.getOrPut(this) { AttachmentObserver().also { lifecycle.addObserver(it) } }
