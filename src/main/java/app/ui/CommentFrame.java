/*
 * Holds a comment frame made of a language, a description and a text, and passes the fixed name
 * "COMM" to its superclass. Two frames are equal only when both are exactly this class and all
 * three strings match, null-safely. hashCode and writeToParcel both process the fields in the
 * order language, description, text.
 */
package app.ui;

import android.os.Parcel;

import java.util.Objects;

public final class CommentFrame extends NamedPayload {

    public final String description;
    public final String language;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public final int hashCode() {
        String value = this.language;
        // 527 is 17 * 31, and a null field adds 0, so a frame whose three fields are all null
        // hashes to 506447.
        int result = (527 + (value != null ? value.hashCode() : 0)) * 31;
        value = this.description;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.text;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return this.name + ": language=" + this.language + ", description=" + this.description + ", text=" + this.text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class c = obj.getClass();
            // An exact class match is required, and the inherited name is not compared, only the
            // three strings.
            if (CommentFrame.class == c) {
                CommentFrame other = (CommentFrame) obj;
                if (Objects.equals(this.description, other.description)
                        && Objects.equals(this.language, other.language)
                        && Objects.equals(this.text, other.text)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A reader must take the three strings back in this same order.
        dest.writeString(this.language);
        dest.writeString(this.description);
        dest.writeString(this.text);
    }
}
