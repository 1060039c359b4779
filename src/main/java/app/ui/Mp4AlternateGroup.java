/*
 * Value type carrying one integer alternate-group number as media3 metadata. Equality and hashing
 * depend only on that number, and the entry is written to a Parcel as a single int.
 */
package app.ui;

import android.os.Parcel;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

/**
 * Metadata entry holding only an alternate group number. It has no wrapped metadata bytes and no
 * wrapped format, and populateMediaMetadata does nothing.
 */
public final class Mp4AlternateGroup implements Metadata.Entry {

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final Format getWrappedMetadataFormat() {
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
            // Null and objects of any other class are not instances, so they fall through to
            // false, as do entries with a different group.
            if (other instanceof Mp4AlternateGroup) {
                Mp4AlternateGroup that = (Mp4AlternateGroup) other;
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
        // The hash is the group number itself, so entries equal by group hash alike; e.g. group 2
        // hashes to 2.
        return this.group;
    }

    @Override
    public final String toString() {
        return "Mp4AlternateGroup: " + this.group;
    }

    @Override
    public final void populateMediaMetadata(MediaMetadata.Builder builder) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only group is written, which matches describeContents reporting 0 because no file
        // descriptors are included.
        dest.writeInt(this.group);
    }
}
