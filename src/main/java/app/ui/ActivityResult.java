/*
 * Carries an activity's result code and optional Intent as a Parcelable value, with a readable
 * toString that names the two standard Android result codes.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {

    public static final Parcelable.Creator<ActivityResult> CREATOR = new ActivityResultCreator(0);

    public final int resultCode;
    public final Intent data;

    public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public String toString() {
        // For example, resultCode -1 prints RESULT_OK, 0 prints RESULT_CANCELED and 5 prints 5.
        return "ActivityResult{" +
                "resultCode=" + switch (resultCode) {
                    case Activity.RESULT_CANCELED -> "RESULT_CANCELED";
                    case Activity.RESULT_OK -> "RESULT_OK";
                    default -> String.valueOf(resultCode);
                } +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        // A presence int, 1 or 0, comes before the Intent, so a parcel reader can tell whether an
        // Intent follows and a null data writes nothing more.
        dest.writeInt(data != null ? 1 : 0);
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
    }
}
