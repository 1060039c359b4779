/*
 * Static one-line wrappers, each forwarding to a single Android platform or AndroidX call with
 * fixed arguments. The class is abstract and holds no state, so it acts only as a namespace; every
 * method passes its socket, builder or resolver straight through.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.net.Uri;
import android.net.ssl.SSLSockets;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import dralalio.launcher.R;

import java.io.FileNotFoundException;

import javax.net.ssl.SSLSocket;

public abstract class ApiCompat {

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void allowAllCapture(AudioAttributes.Builder builder) {
        // ALLOW_CAPTURE_BY_ALL lets other apps capture audio played with these attributes.
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    public static AssetFileDescriptor openImageAsset(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Asks the provider for any image MIME type; the null CancellationSignal means the open
        // cannot be cancelled.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static void saveCoordinatorStyleable(CoordinatorLayout coordinatorLayout, Context context, int[] attributes, AttributeSet attrs, TypedArray a) {
        // The coordinatorLayoutStyle theme attribute is the default style attribute and 0 the
        // default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, attributes, attrs, a, R.attr.coordinatorLayoutStyle, 0);
    }

    public static void setOffload(AudioTrack.Builder builder, boolean offload) {
        builder.setOffloadedPlayback(offload);
    }

    public static void detectCredentialProtected(StrictMode.VmPolicy.Builder builder) {
        // Makes StrictMode flag access to credential-protected storage while the device is locked.
        builder.detectCredentialProtectedWhileLocked();
    }
}
