/*
 * Drives RequestManager against a local server and records each callback. Recorder captures the
 * status, content type and headers from onResponse, then hands the reply to RequestCallBack's own
 * handling, which calls onSuccess or onError; await polls the main looper until one of those
 * arrives. The tests cover a POST with a JSON body and headers, a GET whose data becomes the
 * query, a multipart upload, an error status, an unreachable server, and early failures for an
 * empty URL or a missing Flutter bridge service. tearDown restores the bridge provider and empties
 * TheRouter's service caches so every test looks the service up afresh.
 */
package android.dreame.module.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.dreame.module.RouteServiceProvider;
import android.dreame.module.callback.RequestCallBack;
import android.util.LruCache;

import com.mivaro.module.service.app.flutter.IFlutterBridgeService;
import com.mivaro.smartlife.flutter.FlutterBridgeServiceKt;
import com.mivaro.smartlife.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private final StandInServer server = new StandInServer();
    private String base;

    /** Records what reaches the callback: the raw reply of onResponse, then onSuccess or onError. */
    static class Recorder extends RequestCallBack {
        /**
         * Stays null when no reply ever arrives, as in the unreachable-server test.
         */
        Integer status;
        String contentType;
        HashMap<String, ArrayList<String>> headers;
        String success;
        Integer errorCode;
        String error;

        @Override
        public void onResponse(String data, int code, String contentType, HashMap<String, ArrayList<String>> headerMap) {
            status = code;
            this.contentType = contentType;
            headers = headerMap;
            // The call to super is what routes the reply on to onSuccess or onError; without it
            // await would run until its limit.
            super.onResponse(data, code, contentType, headerMap);
        }

        @Override
        public void onResponse(byte[] data, int code, String contentType, HashMap<String, ArrayList<String>> headerMap) {
            status = code;
            super.onResponse(data, code, contentType, headerMap);
        }

        @Override
        public void onSuccess(String response) {
            success = response;
        }

        @Override
        public void onError(int code, String msg) {
            errorCode = code;
            error = msg;
        }

        /**
         * Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each time so
         * callbacks posted to it run. On timeout it returns quietly with the fields still null,
         * and the asserts then fail.
         */
        Recorder await() throws InterruptedException {
            for (int i = 0; i < 500 && success == null && error == null; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        base = server.start(0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Puts back the real provider that emptyUrlAndMissingServiceFailAtOnce swapped for one
        // returning null.
        RouteServiceProvider.addService(IFlutterBridgeService.class, FlutterBridgeServiceKt::flutterBridgeServiceProvider);
        // Without this step, whichever service was last found would stay cached into the next
        // test.
        forgetFoundServices();
    }

    /** TheRouter keeps each service it found in two caches; empties them so the next lookup asks the providers. */
    private static void forgetFoundServices() throws Exception {
        // The accessor is static, so it is invoked with a null receiver.
        Object bin = Class.forName("com.therouter.inject.RouterInjectKt").getMethod("access$getMRecyclerBin$p").invoke(null);
        for (String name : new String[]{"mCacher", "m2ndCacher"}) {
            Field field = bin.getClass().getDeclaredField(name);
            field.setAccessible(true);
            Object cache = field.get(bin);
            // Each cache may be an LruCache or a plain Map; anything that is not an LruCache is
            // cast to Map and cleared.
            if (cache instanceof LruCache) {
                ((LruCache<?, ?>) cache).evictAll();
            } else {
                ((Map<?, ?>) cache).clear();
            }
        }
    }

    @Test
    public void requestReachesTheServerAndItsReplyReachesOnResponse() throws Exception {
        server.reply("POST", "/mivaro-user/user/info", 200, "{\"code\":0,\"data\":{\"uid\":\"u1\"}}");
        Recorder cb = new Recorder();
        // The fourth argument is a JSON object of headers; the Authorization assert below shows it
        // is sent as a real header.
        RequestManager.request(base + "/mivaro-user/user/info", RequestManager.TYPE.POST, "{\"lang\":\"en\"}",
                "{\"Authorization\":\"Bearer t1\"}", cb);
        cb.await();

        assertEquals("{\"code\":0,\"data\":{\"uid\":\"u1\"}}", cb.success);
        assertEquals(Integer.valueOf(200), cb.status);
        assertTrue(cb.contentType, cb.contentType.startsWith("application/json"));
        // Names are compared ignoring case, so the check holds whatever casing the header map
        // uses.
        assertTrue(cb.headers.toString(), cb.headers.keySet().stream().anyMatch("Content-Type"::equalsIgnoreCase));
        StandInServer.Received received = server.received().get(0);
        assertEquals("POST", received.method);
        assertEquals("{\"lang\":\"en\"}", received.body);
        assertEquals("Bearer t1", received.header("Authorization"));
    }

    @Test
    public void bytesReplyIsDecodedAndGetSendsItsDataAsQuery() throws Exception {
        server.reply("GET", "/mivaro-resource/faq", 200, "[\"q1\"]");
        Recorder cb = new Recorder();
        // For a GET, the data {"lang":"en"} is sent as the query lang=en rather than as a body.
        RequestManager.request(base + "/mivaro-resource/faq", RequestManager.TYPE.GET, "{\"lang\":\"en\"}",
                false, true, null, cb);
        cb.await();

        assertEquals("[\"q1\"]", cb.success);
        assertEquals("lang=en", server.received().get(0).query);
    }

    @Test
    public void uploadSendsTheFileAndFieldsAsMultipart() throws Exception {
        server.reply("POST", "/mivaro-resource/upload", 200, "{\"code\":0}");
        File file = File.createTempFile("log", ".txt");
        Files.write(file.toPath(), "log-line".getBytes(StandardCharsets.UTF_8));
        HashMap<String, Object> params = new HashMap<>();
        // The upload map holds url, filePath and data, and each entry of data becomes an extra
        // multipart field.
        params.put("url", base + "/mivaro-resource/upload");
        params.put("filePath", file.getAbsolutePath());
        params.put("data", Collections.singletonMap("did", "d1"));
        Recorder cb = new Recorder();
        RequestManager.uploadFile(params, cb);
        cb.await();

        assertEquals("{\"code\":0}", cb.success);
        String body = server.received().get(0).body;
        // The file part is named file, uses the temp file's name as its filename, and carries its
        // contents.
        assertTrue(body, body.contains("name=\"file\"; filename=\"" + file.getName() + "\"") && body.contains("log-line"));
        assertTrue(body, body.contains("name=\"did\"") && body.contains("d1"));
    }

    @Test
    public void errorStatusReachesOnErrorWithTheBody() throws Exception {
        server.reply("POST", "/mivaro-user/user/info", 401, "{\"code\":401}");
        Recorder cb = new Recorder();
        RequestManager.request(base + "/mivaro-user/user/info", RequestManager.TYPE.POST, "{}", cb);
        cb.await();

        assertEquals(Integer.valueOf(401), cb.status);
        // A 401 reaches onError as CODE_ERROR with the raw body as the message; the real status
        // shows up only in onResponse.
        assertEquals(Integer.valueOf(RequestCallBack.CODE_ERROR), cb.errorCode);
        assertEquals("{\"code\":401}", cb.error);
        assertNull(cb.success);
    }

    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        // With the server stopped, the connection fails, onResponse never runs and status stays
        // null.
        server.stop();
        Recorder cb = new Recorder();
        RequestManager.request(base + "/mivaro-user/user/info", RequestManager.TYPE.GET, null, cb);
        cb.await();

        assertNull(cb.status);
        assertEquals(Integer.valueOf(RequestCallBack.CODE_ERROR), cb.errorCode);
        // Only the prefix is fixed; the msg carries the failure text.
        assertTrue(cb.error, cb.error.startsWith("{\"code\":-1,\"msg\":"));
    }

    @Test
    public void emptyUrlAndMissingServiceFailAtOnce() throws Exception {
        Recorder emptyUrl = new Recorder();
        // An empty URL fails before any request is sent, with the message checked below.
        RequestManager.request("", RequestManager.TYPE.GET, null, emptyUrl);
        emptyUrl.await();
        assertEquals("{\"code\":-1,\"msg\":\"service or interfaceName is null or empty\"}", emptyUrl.error);

        // With a provider that returns null, the bridge lookup finds no service; the caches are
        // emptied right away so the change takes effect.
        RouteServiceProvider.addService(IFlutterBridgeService.class, () -> null);
        forgetFoundServices();
        Recorder noService = new Recorder();
        RequestManager.request(base + "/mivaro-user/user/info", RequestManager.TYPE.GET, null, noService);
        Recorder noServiceUpload = new Recorder();
        // The empty params map still yields "service is null", so the missing service is reported
        // ahead of anything about the params.
        RequestManager.uploadFile(new HashMap<>(), noServiceUpload);
        noService.await();
        noServiceUpload.await();
        assertEquals("{\"code\":-1,\"msg\":\"service or interfaceName is null or empty\"}", noService.error);
        assertEquals("{\"code\":-1,\"msg\":\"service is null\"}", noServiceUpload.error);
        // None of the three calls reached the server.
        assertTrue(server.received().isEmpty());
    }
}
