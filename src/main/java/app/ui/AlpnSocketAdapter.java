/*
 * Plugs the Android 10+ platform TLS API into OkHttp's socket-adapter interface. It handles two
 * jobs on an SSLSocket: configureTlsExtensions writes the ALPN protocol list and enables session
 * tickets before the handshake, and getSelectedProtocol reads back the negotiated protocol
 * afterwards. isSupported limits the adapter to Android at SDK 29 or higher. matchesSocket accepts
 * only sockets the platform SSLSockets class reports as supported. The trust-manager and
 * socket-factory lookups fall through to the interface defaults.
 */
package app.ui;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.SocketAdapter;

public final class AlpnSocketAdapter implements SocketAdapter {
    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        String applicationProtocol = sslSocket.getApplicationProtocol();
        // The platform can return null or an empty string when no protocol was negotiated; both
        // become null, so callers test a single case.
        return (applicationProtocol == null || applicationProtocol.equals("")) ? null : applicationProtocol;
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return SSLSockets.isSupportedSocket(sslSocket);
    }

    @Override
    public final boolean isSupported() {
        Platform.Companion companion = Platform.Companion;
        return companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String str, List list) {
        try {
            ApiCompat.enableSessionTickets(sslSocket);
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            Platform.Companion companion = Platform.Companion;
            // OkHttp turns its protocol list into the name strings that ALPN expects.
            // setSSLParameters must run after the edit, because changes to the fetched parameters
            // object do not reach the socket until it is written back.
            List protocolNames = companion.alpnProtocolNames(list);
            sslParameters.setApplicationProtocols((String[]) protocolNames.toArray(new String[0]));
            sslSocket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            // The platform can reject protocol names with IllegalArgumentException; it is rethrown
            // as IOException to match this method's contract, which the Kotlin interface leaves
            // undeclared.
            throw AlpnSocketAdapter.<RuntimeException>rethrow(new IOException("Android internal error", e));
        }
    }

    /**
     * The type parameter is erased at runtime, so the cast is unchecked. This lets a checked
     * IOException leave a method that declares none, while the caller's RuntimeException type
     * keeps the throw statement legal.
     */
    private static <E extends Throwable> E rethrow(Throwable throwable) throws E {
        throw (E) throwable;
    }

    @Override
    public final X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        return SocketAdapter.DefaultImpls.trustManager(this, sslSocketFactory);
    }

    @Override
    public final boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        return SocketAdapter.DefaultImpls.matchesSocketFactory(this, sslSocketFactory);
    }
}
