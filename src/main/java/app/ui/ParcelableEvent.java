package app.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable event written as a header-framed object with numbered fields.
 */
public final class ParcelableEvent extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableEvent> CREATOR = new ParcelCreator(4);

    public final long startTime;
    public final long endTime;
    public final boolean flagged;
    public final String category;
    public final String action;
    public final String label;
    public final Bundle extras;
    public final String source;

    public ParcelableEvent(long startTime, long endTime, boolean flagged, String category, String action, String label, Bundle extras, String source) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.flagged = flagged;
        this.category = category;
        this.action = action;
        this.label = label;
        this.extras = extras;
        this.source = source;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position must be handed to finishObjectHeader so the total length can be
        // filled in after all fields.
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        // Field ids 1 to 8 and their order must match the creator's reader; the size is given in
        // bytes, 8 for a long.
        ParcelWriter.writeHeader(dest, 1, 8);
        dest.writeLong(this.startTime);
        ParcelWriter.writeHeader(dest, 2, 8);
        dest.writeLong(this.endTime);
        ParcelWriter.writeHeader(dest, 3, 4);
        // The boolean is stored as a 4-byte int, 1 for true and 0 for false.
        dest.writeInt(this.flagged ? 1 : 0);
        ParcelWriter.writeString(dest, 4, this.category);
        ParcelWriter.writeString(dest, 5, this.action);
        ParcelWriter.writeString(dest, 6, this.label);
        ParcelWriter.writeBundle(dest, 7, this.extras);
        ParcelWriter.writeString(dest, 8, this.source);
        ParcelWriter.finishObjectHeader(dest, header);
    }

}
