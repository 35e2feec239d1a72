/*
 * Apache socket factory that opens TLS sockets from one lazily built, statically shared SSLContext
 * with default managers. It then checks the peer certificate against the requested host with
 * BrowserCompatHostnameVerifier. connectSocket makes direct connections, while the layered
 * createSocket wraps an existing socket; both close the socket and rethrow if the hostname check
 * fails.
 */
package com.quanorel.ingage.core.ipc.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory implements LayeredSocketFactory, SocketFactory {

    private static final X509HostnameVerifier HOSTNAME_VERIFIER = new BrowserCompatHostnameVerifier();

    private static SSLContext createSslContext() throws IOException {
        try {
            SSLContext sc = SSLContext.getInstance("TLS"); // $NON-NLS-1$
            // Null trust managers select the platform's default certificate validation
            sc.init(null, null, null);
            return sc;
        } catch (Exception e) {
            // Any lookup or init failure becomes an IOException carrying only the message, not the
            // cause.
            throw new IOException(e.getMessage());
        }
    }

    private static SSLContext sslContext = null;

    private SSLContext getSslContext() throws IOException {
        if (sslContext == null) {
            sslContext = createSslContext();
        }
        return sslContext;
    }

    private static void verifyHostname(SSLSocket sock, String host) throws IOException {
        try {
            // Throws an SSLException, which is an IOException, when the certificate names do not
            // match host.
            HOSTNAME_VERIFIER.verify(host, sock);
        } catch (IOException e) {
            // Closes the socket before rethrowing so that a rejected connection is not leaked.
            sock.close();
            throw e;
        }
    }

    @Override
    public Socket connectSocket(Socket s, String host, int port, InetAddress localAddress, int localPort,
            HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);
        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);

        SSLSocket sock;
        sock = (s != null ? (SSLSocket) s : (SSLSocket) createSocket());

        // Binds locally only when an address or a positive port is requested; a null address with
        // port -1 skips binding, while an address with port -1 binds to port 0, meaning any free
        // port.
        if (localAddress != null || localPort > 0) {
            if (localPort < 0) {
                localPort = 0; // indicates "any"
            }
            InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
            sock.bind(isa);
        }

        sock.connect(remoteAddress, connTimeout);
        sock.setSoTimeout(soTimeout);
        verifyHostname(sock, host);
        return sock;
    }

    @Override
    public Socket createSocket() throws IOException {
        return getSslContext().getSocketFactory().createSocket();
    }

    @Override
    public boolean isSecure(Socket sock) throws IllegalArgumentException {
        // Every socket from this factory is TLS, so any socket passed in counts as secure.
        return true;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
            UnknownHostException {
        SSLSocket sock = (SSLSocket) getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
        verifyHostname(sock, host);
        return sock;
    }

    @Override
    public boolean equals(Object obj) {
        // All instances compare equal and share one hash code, so schemes built with separate
        // instances match.
        return obj != null && obj.getClass().equals(TlsSocketFactory.class);
    }

    @Override
    public int hashCode() {
        return TlsSocketFactory.class.hashCode();
    }

}
