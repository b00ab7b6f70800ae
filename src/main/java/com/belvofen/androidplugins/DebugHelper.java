package com.belvofen.androidplugins;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

public class DebugHelper {
    /**
     * Subject DN of the default Android SDK debug signing certificate.
     */
    private static final X500Principal DEBUG_DN = new X500Principal("CN=Android Debug,O=Android,C=US");

    /**
     * Determines if the APK was signed with the Android debug certificate
     *
     * @param context the context whose package is checked
     * @return true if the app is signed with the debug certificate or the context is null,
     *         false otherwise
     */
    public static boolean isDebugMode(Context context) {
        // A null context counts as debug mode; see the final return.
        if (context != null) {
            boolean debuggable = false;

            try {
                PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                Signature signatures[] = pinfo.signatures;
                CertificateFactory cf = CertificateFactory.getInstance("X.509");

                // One matching signer is enough; each pass overwrites the flag, hence the break.
                for (int i = 0; i < signatures.length; i++) {
                    ByteArrayInputStream stream = new ByteArrayInputStream(signatures[i].toByteArray());
                    X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
                    // Only the subject name is compared, not the key or issuer.
                    debuggable = cert.getSubjectX500Principal().equals(DEBUG_DN);
                    if (debuggable)
                        break;
                }
            } catch (PackageManager.NameNotFoundException e) {
                //package not found exception
            } catch (CertificateException e) {
                //certificate exception
            }

            // A package lookup or certificate parse failure leaves this false.
            return debuggable;
        }
        return true;
    }
}
