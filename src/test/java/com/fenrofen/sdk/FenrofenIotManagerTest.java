/*
 * These tests cover FenrofenIotManager's device-status query against a MockWebServer standing in
 * for the open-API server, plus the TLS socket factory from SdkUtils. setUp starts the server,
 * resets the SDK without a context, writes the server address and access id and key into
 * FenrofenSmartSdk's static fields, then calls init. tearDown blanks those same fields, because
 * statics outlive a single test. Each query answers through an IGetDeviceStatusCallback, which
 * into turns into a value in an AtomicReference, and await pumps the main looper until that value
 * appears.
 */
package com.fenrofen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import com.fenrofen.sdk.callback.IGetDeviceStatusCallback;
import com.fenrofen.sdk.utils.SdkUtils;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import javax.security.auth.x500.X500Principal;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The IoT open API: a device-status query is signed with the platform's access id and key and
 * goes to the open-API server the platform named; the state or the error comes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenrofenIotManagerTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // the SDK's user store (MMKV) can't load here: the request manager is created before the SDK has a context
        FreshSdk.withoutContext();
        FenrofenSmartSdk.fenrofenPlatOpenApiServer = server.url("/").toString().replaceAll("/$", "");
        FenrofenSmartSdk.fenrofenPlatAccessId = "access-1";
        FenrofenSmartSdk.fenrofenPlatAccessKey = "secret-1";
        FenrofenIotManager.getInstance().init();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Blanks the static server, id and key so nothing from this test's server reaches the next
        // one.
        FenrofenSmartSdk.fenrofenPlatOpenApiServer = "";
        FenrofenSmartSdk.fenrofenPlatAccessId = "";
        FenrofenSmartSdk.fenrofenPlatAccessKey = "";
    }

    /**
     * Idles the main looper and sleeps 10 ms per round, for up to 500 rounds (about 5 s). If
     * nothing has arrived by then, the assertion fails with a message instead of returning null.
     */
    private static Object await(AtomicReference<Object> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("no answer reached the callback", ref.get());
        return ref.get();
    }

    /**
     * A failure is stored as the String "failed " + message and a success as the Integer status.
     * Callers can tell them apart by type, and errorReplyReachesOnFailed only checks the prefix.
     */
    private static IGetDeviceStatusCallback into(AtomicReference<Object> ref) {
        return new IGetDeviceStatusCallback() {
            @Override
            public void onFailed(int code, String message) {
                ref.set("failed " + message);
            }

            @Override
            public void onSuccess(int status) {
                ref.set(status);
            }
        };
    }

    @Test
    public void deviceStatusQueryIsSignedAndReturnsTheState() throws Exception {
        // A reply whose status is "dormancy" is expected to reach onSuccess as
        // FenrofenIotController.DEVICE_DORMANCY.
        server.enqueue(new MockResponse().setBody("{\"status\":\"dormancy\"}"));
        AtomicReference<Object> answer = new AtomicReference<>();
        FenrofenIotManager.getInstance().getDeviceStatusGet("SN-7", into(answer));

        assertEquals(FenrofenIotController.DEVICE_DORMANCY, await(answer));
        // takeRequest blocks until the server has recorded the request, so the query parameters
        // can be read right after the answer.
        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        assertEquals("/openapi/device/status", url.encodedPath());
        assertEquals("access-1", url.queryParameter("accessid"));
        assertEquals("query", url.queryParameter("action"));
        // The expected device id is taken from SdkUtils.formatSn rather than the raw "SN-7", so
        // the test follows whatever form that method gives.
        assertEquals(SdkUtils.formatSn("SN-7"), url.queryParameter("deviceid"));
        // Only the presence of signature and expires is checked here; their values are not.
        assertFalse(TextUtils.isEmpty(url.queryParameter("signature")));
        assertFalse(TextUtils.isEmpty(url.queryParameter("expires")));
    }

    @Test
    public void expiresIsAMinuteAheadOfNowOutsideUtc() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Switches the JVM default zone to one eight hours ahead of UTC. The finally block puts
        // the old zone back so later tests run in the usual zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            server.enqueue(new MockResponse().setBody("{\"status\":\"dormancy\"}"));
            // now is read in seconds before the call, and expires must fall 60 to 65 s after it;
            // the 5 s slack covers the time until the request is built. For now = 1000, any
            // expires in 1060..1065 passes. A value shifted by the zone's 28800 s offset would
            // miss the window.
            long now = System.currentTimeMillis() / 1000;
            FenrofenIotManager.getInstance().getDeviceStatusGet("SN-7", into(new AtomicReference<>()));
            // takeRequest also waits for the request to arrive, so this test needs no await and
            // discards its callback.
            long expires = Long.parseLong(server.takeRequest().getRequestUrl().queryParameter("expires"));
            assertTrue("expires " + expires + " for now " + now, expires >= now + 60 && expires <= now + 65);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void tlsFactoryRefusesAServerThatNoTrustedAuthoritySigned() throws Exception {
        // Builds a self-signed certificate for CN=localhost, with the same issuer and subject,
        // valid from one day before now to one day after.
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        X509V3CertificateGenerator cert = new X509V3CertificateGenerator();
        X500Principal name = new X500Principal("CN=localhost");
        cert.setSerialNumber(BigInteger.ONE);
        cert.setIssuerDN(name);
        cert.setSubjectDN(name);
        cert.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
        cert.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000L));
        cert.setPublicKey(pair.getPublic());
        cert.setSignatureAlgorithm("SHA256WithRSA");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        // The key entry and kmf.init both use the same empty password; the key manager can only
        // read the key when the two match.
        keys.setKeyEntry("server", pair.getPrivate(), new char[0], new Certificate[]{cert.generate(pair.getPrivate())});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, new char[0]);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        // Null trust managers and random source make the context use the platform defaults. Only
        // the server's key matters here.
        serverContext.init(kmf.getKeyManagers(), null, null);
        MockWebServer tls = new MockWebServer();
        tls.useHttps(serverContext.getSocketFactory(), false);
        tls.start();
        // Connects to the HTTPS server with the SDK's factory. The handshake must end in
        // SSLHandshakeException because no trusted authority signed the certificate.
        // try-with-resources closes the socket, and finally shuts the server down.
        try (SSLSocket socket = (SSLSocket) SdkUtils.getIgnoredFactory().createSocket(tls.getHostName(), tls.getPort())) {
            assertThrows(SSLHandshakeException.class, socket::startHandshake);
        } finally {
            tls.shutdown();
        }
    }

    @Test
    public void errorReplyReachesOnFailed() throws Exception {
        // An error body carries errid and reason instead of status, and the test expects it to
        // reach onFailed.
        server.enqueue(new MockResponse().setBody("{\"errid\":403,\"reason\":\"Forbidden\"}"));
        AtomicReference<Object> answer = new AtomicReference<>();
        FenrofenIotManager.getInstance().getDeviceStatusGet("SN-7", into(answer));
        assertTrue(String.valueOf(await(answer)).startsWith("failed"));
    }
}
