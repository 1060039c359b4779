/*
 * Media metadata entry that carries only a name: it wraps no bytes or format, prints as its name
 * and leaves the media metadata builder unchanged.
 */
package app.ui;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

public abstract class NamedPayload implements Metadata.Entry {
    public final String name;

    public NamedPayload(String name) {
        this.name = name;
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        // Null signals that there is no wrapped metadata to extract.
        return null;
    }

    @Override
    public final Format getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public String toString() {
        return this.name;
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder outputStream) {
    }

}
