/*
 * An immutable value made of a backend name, optional extras bytes and a Priority. Builder starts
 * with Priority.DEFAULT and refuses to build without a backend name. withPriority copies the name
 * and extras into a new builder that has the new priority. equals compares extras by content, and
 * hashCode mixes all three fields with 1000003, so equal contexts get the same hash. toString
 * prints the extras as Base64.
 */
package app.ui;

import android.util.Base64;

import com.google.android.datatransport.Priority;

import java.util.Arrays;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static Builder builder() {
        // The builder gets kind 3, and its default priority means build only needs a backend name.
        Builder r = new Builder(3, false);
        r.priority = Priority.DEFAULT;
        return r;
    }

    public final TransportContext withPriority(Priority priority) {
        Builder r = builder();
        r.setBackendName(this.backendName);
        // A null priority fails here with its own message, before the builder is ever built.
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        r.priority = priority;
        // The array reference is shared with the new context, not copied.
        r.extras = this.extras;
        return r.build();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TransportContext) {
            TransportContext transportContext = (TransportContext) o;
            String str = transportContext.backendName;
            // Arrays.equals treats two null extras, or two arrays holding the same bytes, as
            // equal.
            if (this.backendName.equals(str) && Arrays.equals(this.extras, transportContext.extras) && this.priority.equals(transportContext.priority)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is ((h(name) ^ 1000003) * 1000003 ^ Arrays.hashCode(extras)) * 1000003 ^
        // h(priority). Arrays.hashCode(null) is 0, so null extras still produce a hash.
        return ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        String str;
        byte[] bArr = this.extras;
        if (bArr == null) {
            str = "";
        } else {
            // NO_WRAP leaves the text without line breaks; null extras print as empty.
            str = Base64.encodeToString(bArr, Base64.NO_WRAP);
        }
        return "TransportContext(" + this.backendName + ", " + this.priority + ", " + str + ")";
    }

    /** Collects a context's values; build needs a backend name. */
    public static final class Builder {
        public final int kind;
        public String backendName;
        public byte[] extras;
        public Priority priority;

        /**
         * Only kind is kept and the boolean is ignored. A builder made this way has no priority
         * until one is assigned.
         */
        public Builder(int kind, boolean unused) {
            this.kind = kind;
        }

        public Builder setBackendName(String backendName) {
            if (backendName == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = backendName;
            return this;
        }

        public TransportContext build() {
            // For example, a builder from builder() that never had setBackendName called fails
            // here, and extras may stay null.
            if (backendName == null || priority == null) {
                throw new IllegalStateException("Missing required properties: backendName or priority");
            }
            return new TransportContext(backendName, extras, priority);
        }
    }
}
