/*
 * Describes a serializable primitive type that has a name and a kind but no child elements.
 * Equality and hashing use both the name and the kind, and annotations are always empty. Every
 * per-element lookup fails with an IllegalStateException, matching an element count of zero.
 */
package app.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public final class PrimitiveDescriptor implements SerialDescriptor {
    public final String serialName;
    public final PrimitiveKind kind;

    public PrimitiveDescriptor(String serialName, PrimitiveKind kind) {
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof PrimitiveDescriptor)) {
            return false;
        }
        PrimitiveDescriptor descriptor = (PrimitiveDescriptor) other;
        // Two descriptors match only if both serial name and kind are equal; Intrinsics.areEqual
        // also treats two nulls as equal.
        if(!Intrinsics.areEqual(this.serialName, descriptor.serialName)) {
            return false;
        }
        if(Intrinsics.areEqual(this.kind, descriptor.kind)) {
            return true;
        }
        return false;
    }

    @Override
    public List getAnnotations() {
        return CollectionsKt.emptyList();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        // throwNoElements always throws, so the throw null after it is never reached; it only ends
        // the method without a return value. The same pattern repeats in each element accessor
        // below.
        this.throwNoElements();
        throw null;
    }

    @Override
    public int getElementIndex(String name) {
        this.throwNoElements();
        throw null;
    }

    @Override
    public List getElementAnnotations(int index) {
        this.throwNoElements();
        throw null;
    }

    @Override
    public String getElementName(int index) {
        this.throwNoElements();
        throw null;
    }

    @Override
    public boolean isElementOptional(int index) {
        this.throwNoElements();
        throw null;
    }

    @Override
    public int getElementsCount() {
        return 0;
    }

    @Override
    public SerialKind getKind() {
        return this.kind;
    }

    @Override
    public String getSerialName() {
        return this.serialName;
    }

    @Override
    public int hashCode() {
        int nameHash = this.serialName.hashCode();
        // Combines the same two fields that equals compares, as kind hash times 31 plus name hash,
        // so equal descriptors hash alike.
        return this.kind.hashCode() * 0x1F + nameHash;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    public final void throwNoElements() {
        throw new IllegalStateException(("Primitive descriptor " + this.serialName + " does not have elements").toString());
    }

    @Override
    public String toString() {
        // Shows only the serial name, so two descriptors that differ just in kind print the same.
        return "PrimitiveDescriptor(" + this.serialName + ')';
    }
}
