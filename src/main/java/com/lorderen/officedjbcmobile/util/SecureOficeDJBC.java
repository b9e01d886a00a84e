/*
 * Builds a TLS socket factory that trusts only one CA certificate bundled as a raw resource. It
 * also installs that factory and a hostname check as process-wide defaults for HttpsURLConnection.
 * getSocketFactory reads the certificate and puts it in an in-memory key store. It then builds
 * trust managers from that store and initialises a TLS context from them. On any caught exception
 * it prints the stack trace and returns null.
 */
package com.lorderen.officedjbcmobile.util;

import android.content.res.Resources;
import android.util.Log;

import com.lorderen.officedjbcmobile.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SecureOficeDJBC {

    public SSLSocketFactory getSocketFactory(Resources res) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // The stream is closed in the finally block below, even when parsing the certificate
            // throws.
            InputStream caInput = res.openRawResource(R.raw.limajuli_beacukai_go_id);
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
                // The cast holds because the factory was created for X.509.
                Log.e("CERT", "ca=" + ((X509Certificate) ca).getSubjectDN());
            } finally {
                caInput.close();
            }


            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty in-memory store; setCertificateEntry on a store
            // that was never loaded throws KeyStoreException.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // Trust managers built from this store accept only chains that end at this one
            // certificate, not the system CAs.
            tmf.init(keyStore);

            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    Log.e("CipherUsed", session.getCipherSuite());
                    // A connection is accepted only when the host name equals this literal
                    // exactly. compareTo is case-sensitive, so a differently cased name fails
                    // verification.
                    return hostname.compareTo("portal.example")==0;
                }
            };

            // This affects every HttpsURLConnection opened afterwards in the process, not only
            // those that use the returned factory.
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null random source
            // selects the default one.
            context.init(null, tmf.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());

            return context.getSocketFactory();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        // Reached only after a caught exception. If context.init failed, the hostname verifier has
        // already been installed even though null is returned.
        return null;
    }
}
