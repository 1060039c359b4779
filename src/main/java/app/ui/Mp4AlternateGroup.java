package app.ui;

/**
 * Metadata entry holding only an alternate group number. It has no header box bytes and no
 * container box, and accept does nothing.
 */
public final class Mp4AlternateGroup implements MetadataEntry {

    @Override
    public final byte[] getHeaderBoxBytes() {
        return null;
    }

    @Override
    public final ContainerBox getContainerBox() {
        return null;
    }

    public final int group;

    public Mp4AlternateGroup(int group) {
        this.group = group;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            boolean result;
            if (other instanceof Mp4AlternateGroup) {
                Mp4AlternateGroup that = (Mp4AlternateGroup) other;
                // Two entries are equal exactly when their group numbers match, which agrees with
                // hashCode returning the group.
                if (this.group == that.group) {
                    result = true;
                    return result;
                }
            }

            result = false;
            return result;
        }
    }

    @Override
    public final int hashCode() {
        return this.group;
    }

    @Override
    public final String toString() {
        return "Mp4AlternateGroup: " + this.group;
    }

    @Override
    public final void accept(MetadataVisitor metadataVisitor) {
    }
}
