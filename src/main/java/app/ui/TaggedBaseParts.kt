package app.ui

import android.content.Context

// The types that TaggedBase takes, hands out or holds; no code of the program calls on them yet.

/** A list of values, trivial when it holds at most the default value. */
interface ValueListSource {
    fun isTrivial(): Boolean
    fun getItems(): List<*>
}

/** The parts of a component. */
interface ComponentProvider {
    fun getHeader(): HeaderInfo
    fun getBody(): BodyInfo
    fun getContext(): Context
    fun getRoot(): RootNode
    fun getTimeline(): ManagedResource
}

interface HeaderInfo
interface BodyInfo
interface RootNode
interface AttachTarget
interface ItemNode
class DefaultValue
class TaggedWrapper

/** A value of a ValueListSource. */
interface ValueEntry {
    fun isDefault(): Boolean
}

/** Something to be released when done with. */
interface ManagedResource {
    fun release()
}

/** Holds a resource that is set after it is made. */
class ResourceHolder {
    /**
     * Null until it is set after construction. checkInitialized guards reads.
     */
    @JvmField var resource: ManagedResource? = null

    companion object {
        @JvmStatic
        fun checkInitialized(resource: ManagedResource?) {
            // The exception Kotlin's lateinit throws, named "resource", so an unset holder fails
            // the same way a lateinit would.
            if (resource == null) throw UninitializedPropertyAccessException("resource")
        }
    }
}
