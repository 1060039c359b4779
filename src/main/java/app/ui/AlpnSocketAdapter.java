package app.ui;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnSocketAdapter implements TlsProtocolAdapter {
    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        String applicationProtocol = sslSocket.getApplicationProtocol();
        // An empty protocol string means none was negotiated and is reported as null.
        return (applicationProtocol == null || applicationProtocol.equals("")) ? null : applicationProtocol;
    }

    @Override
    public final boolean isSupported(SSLSocket sslSocket) {
        return SSLSockets.isSupportedSocket(sslSocket);
    }

    @Override
    public final boolean isAlpnAvailable() {
        PlatformSupportCompanion companion = PlatformSupportCompanion.INSTANCE;
        // The platform ALPN calls used here exist only from API 29 onward.
        return PlatformSupport.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public final void configure(SSLSocket sslSocket, String str, List list) throws IOException {
        try {
            // Session tickets are enabled before parameters are read, so the later write back does
            // not undo them.
            ApiCompat.enableSessionTickets(sslSocket);
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            PlatformSupportCompanion companion = PlatformSupportCompanion.INSTANCE;
            List protocolNames = PlatformSupport.alpnProtocolNames(list);
            sslParameters.setApplicationProtocols((String[]) protocolNames.toArray(new String[0]));
            sslSocket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            // The platform can reject protocol names with IllegalArgumentException; it is rethrown
            // as IOException to match this method's contract.
            throw new IOException("Android internal error", e);
        }
    }
}
