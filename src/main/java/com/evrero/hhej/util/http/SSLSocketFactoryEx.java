/*
 * Builds its own TLS context whose server check is the platform's X.509 trust manager for the
 * given store, and gives the Apache HTTP client sockets made from that context. The constructor
 * finishes setting up sslContext before any socket can be asked for, and both createSocket methods
 * go straight to its factory.
 */
package com.evrero.hhej.util.http;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL socket factory for the Apache HTTP client that checks server certificates against the given trust store,
 * or against the system's trusted CAs when that store is empty.
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {

    private final SSLContext sslContext = SSLContext.getInstance("TLS");

    public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        // The parent constructor still receives the store; the two createSocket methods below
        // never use the parent's own sockets.
        super(truststore);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // An empty store (as BaseHttpClient passes) means the system's trusted CAs.
        tmf.init(truststore == null || truststore.size() == 0 ? null : truststore);
        // The wrapper passes server checks and the accepted-issuer list straight to this manager,
        // so an untrusted chain throws CertificateException during the handshake.
        final X509TrustManager defaultTm = (X509TrustManager) tmf.getTrustManagers()[0];
        TrustManager tm = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                defaultTm.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return defaultTm.getAcceptedIssuers();
            }
        };
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, such as one through a proxy, for the given
        // host and port.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
