/*
 * Hostname verifier that hands each check to one shared Apache BrowserCompatHostnameVerifier and
 * returns its verdict unchanged, keeping no state of its own.
 */
package com.quanorel.ingage.core.ipc.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;

final class CheckingHostnameVerifier implements HostnameVerifier {

    private static final HostnameVerifier DELEGATE = new BrowserCompatHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return DELEGATE.verify(hostname, session);
    }

}
