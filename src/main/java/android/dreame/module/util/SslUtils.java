package android.dreame.module.util;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/** TLS for the app's MQTT connection. */
public final class SslUtils {

    private SslUtils() {
    }

    /** A socket factory of the platform's TLS context, which checks servers against the system CAs. */
    public static SSLSocketFactory getSocketFactory() {
        try {
            // SSLContext.getDefault() can throw. The fallback is the platform's default socket
            // factory.
            return SSLContext.getDefault().getSocketFactory();
        } catch (Exception e) {
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }
}
