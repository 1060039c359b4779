/*
 * Rebuilds a ParcelableEvent from a SafeParcel-encoded parcel: the object header gives the end
 * position, each field header carries an id from 1 to 8 that picks which local to fill, and the
 * locals then go to the constructor in id order.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator of ParcelableEvent: reads back the numbered fields that its writeToParcel writes.
 */
public final class ParcelCreator implements Parcelable.Creator<ParcelableEvent> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableEvent createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // Fields absent from the parcel keep these defaults: zero times, false flag, null strings
        // and bundle.
        long startTime = 0L;
        long endTime = 0L;
        boolean flagged = false;
        String category = null;
        String action = null;
        String label = null;
        Bundle extras = null;
        String source = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: startTime = SafeParcelReader.readLong(in, header); break;
                case 2: endTime = SafeParcelReader.readLong(in, header); break;
                case 3: flagged = SafeParcelReader.readBoolean(in, header); break;
                case 4: category = SafeParcelReader.createString(in, header); break;
                case 5: action = SafeParcelReader.createString(in, header); break;
                case 6: label = SafeParcelReader.createString(in, header); break;
                case 7: extras = SafeParcelReader.createBundle(in, header); break;
                case 8: source = SafeParcelReader.createString(in, header); break;
                // Unknown ids are skipped by their encoded length, so a parcel with extra fields
                // still reads.
                default: SafeParcelReader.skipUnknownField(in, header);
            }
        }
        // Throws when reading did not stop exactly at the end the header gave.
        SafeParcelReader.ensureAtEnd(in, end);
        return new ParcelableEvent(startTime, endTime, flagged, category, action, label, extras, source);
    }

    @Override
    public ParcelableEvent[] newArray(int size) {
        return new ParcelableEvent[size];
    }
}
