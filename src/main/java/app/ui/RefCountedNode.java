package app.ui;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.NotCompleted;
import kotlinx.coroutines.internal.ConcurrentLinkedListNode;

/**
 * Value packs a pointer count (units of 65536) with a lower count. The node is removable when the
 * value equals getLevel(), meaning no pointers and the lower count at level, and it has a next
 * node (the tail is never removed).
 */
public abstract class RefCountedNode extends ConcurrentLinkedListNode implements NotCompleted {
    // The field is looked up by name
    public static final AtomicIntegerFieldUpdater pointersUpdater = AtomicIntegerFieldUpdater.newUpdater(RefCountedNode.class,
            "cleanedAndPointers$volatile");
    public final long nodeId;
    private volatile int cleanedAndPointers$volatile;

    public RefCountedNode(long id, RefCountedNode parent, int level) {
        super(parent);
        this.nodeId = id;
        // Pointers are counted in the upper 16 bits, cleaned slots in the lower ones
        this.cleanedAndPointers$volatile = level << 16;
    }

    public abstract void handleSignal(int signal, CoroutineContext context);

    public abstract int getLevel();

    @Override
    public final boolean isRemoved() {
        return pointersUpdater.get(this) == getLevel() && getNext() != null;
    }

    public final boolean releasePointer() {
        // Drops one pointer. True only when this makes the node removable.
        return pointersUpdater.addAndGet(this, -65536) == getLevel() && getNext() != null;
    }

    public final void retainPointer() {
        // Adds 1 to the lower count. Reaching getLevel() removes the node once.
        if (pointersUpdater.incrementAndGet(this) == getLevel()) {
            remove();
        }
    }

    public final boolean tryRetain() {
        int prevValue;
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        // CAS loop: it refuses once the node is removable, so a removable node is never given a
        // new pointer, and it retries on concurrent change.
        do {
            atomicIntegerFieldUpdater = pointersUpdater;
            prevValue = atomicIntegerFieldUpdater.get(this);
            if (prevValue == getLevel() && getNext() != null) {
                return false;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, prevValue, 65536 + prevValue));
        return true;
    }
}
