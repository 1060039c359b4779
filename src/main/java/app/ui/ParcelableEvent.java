/*
 * An immutable event record with start and end times, a flag, four strings and a Bundle of extras,
 * sent between processes as a safe parcel. writeToParcel writes each field under ids 1 to 8 inside
 * an object header, and CREATOR supplies the reverse.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableEvent extends AbstractSafeParcelable {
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
        // The header returned here is passed to finishObjectHeader, which fills in the total
        // length so a reader can skip the whole object.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // Field ids 1 to 8 and their order must match the creator's reader.
        SafeParcelWriter.writeLong(dest, 1, this.startTime);
        SafeParcelWriter.writeLong(dest, 2, this.endTime);
        SafeParcelWriter.writeBoolean(dest, 3, this.flagged);
        // false means a null string is left out of the parcel rather than written, so the reader
        // keeps its default for that id.
        SafeParcelWriter.writeString(dest, 4, this.category, false);
        SafeParcelWriter.writeString(dest, 5, this.action, false);
        SafeParcelWriter.writeString(dest, 6, this.label, false);
        SafeParcelWriter.writeBundle(dest, 7, this.extras, false);
        SafeParcelWriter.writeString(dest, 8, this.source, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }

}
