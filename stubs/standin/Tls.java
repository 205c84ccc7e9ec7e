// Stand-in TLS for the loopback stand-ins of the app's servers: a self-made certificate (one per class loader), trusted through the JVM's trust-store settings.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The certificate the stand-ins serve (localhost and 127.0.0.1). {@link #trustInJvm()} writes it to
 * a PKCS12 trust store and points javax.net.ssl.trustStore at it, so every TLS client in this JVM
 * that uses the default trust managers accepts it with its checks left on.
 */
public final class Tls {
    private static final String PASSWORD = "standin";
    private static final String STORE_PREFIX = "standin-trust";
    private static HeldCertificate certificate;
    private static HandshakeCertificates serverCertificates;
    private static File trustStore;

    private Tls() {
    }

    public static synchronized HeldCertificate certificate() {
        if (certificate == null) {
            certificate = new HeldCertificate.Builder()
                    .commonName("localhost")
                    .addSubjectAlternativeName("localhost")
                    .addSubjectAlternativeName("127.0.0.1")
                    .build();
        }
        return certificate;
    }

    /**
     * Server side: the held certificate and its key.
     */
    public static synchronized HandshakeCertificates serverCertificates() {
        if (serverCertificates == null) {
            serverCertificates = new HandshakeCertificates.Builder()
                    .heldCertificate(certificate())
                    .build();
        }
        return serverCertificates;
    }

    public static SSLContext serverContext() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(new KeyManager[]{serverCertificates().keyManager()}, null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds the certificate to the stand-ins' PKCS12 trust store and sets the JVM's trust-store
     * properties to it. Call before the first TLS client of the JVM is built. A class loader of its
     * own (a Robolectric sandbox) makes another certificate; it joins the same store, so the
     * certificates of every loader stay trusted.
     */
    public static synchronized void trustInJvm() {
        if (trustStore == null) {
            try {
                String current = System.getProperty("javax.net.ssl.trustStore");
                File file = current != null && new File(current).getName().startsWith(STORE_PREFIX) ? new File(current) : null;
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                if (file != null && file.isFile()) {
                    try (InputStream in = new FileInputStream(file)) {
                        keyStore.load(in, PASSWORD.toCharArray());
                    }
                } else {
                    keyStore.load(null, null);
                    file = File.createTempFile(STORE_PREFIX, ".p12");
                    file.deleteOnExit();
                }
                keyStore.setCertificateEntry("standin-" + keyStore.size(), certificate().certificate());
                try (OutputStream out = new FileOutputStream(file)) {
                    keyStore.store(out, PASSWORD.toCharArray());
                }
                trustStore = file;
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }
}
