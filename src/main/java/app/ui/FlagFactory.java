/*
 * Makes flags under one configuration URI; each flag keeps only its name and default, and its get
 * returns that default.
 */
package app.ui;

import android.net.Uri;

/** Makes the flags configured under one content URI. */
public final class FlagFactory {
    public final Uri uri;
    public final boolean skipGservices;
    public final boolean preferGservices;

    public FlagFactory(Uri uri, boolean skipGservices, boolean preferGservices) {
        this.uri = uri;
        this.skipGservices = skipGservices;
        this.preferGservices = preferGservices;
    }

    /**
     * The default is boxed as a Boolean, so Flag.get gives back a Boolean.
     */
    public final Flag booleanFlag(String name, boolean defaultValue) {
        return new Flag(name, defaultValue);
    }

    /**
     * The default is boxed as a Long, so Flag.get gives back a Long.
     */
    public final Flag longFlag(String name, long defaultValue) {
        return new Flag(name, defaultValue);
    }
}
