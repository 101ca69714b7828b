/*
 * Runs the SDK's user jobs against a MockWebServer. Its dispatcher answers from the replies map by
 * path, except the two ability endpoints, which store and return values. setUp clears the SDK
 * singletons, initializes the SDK with the test application and points both server settings at the
 * mock. Each test starts a job through FenrofenUser, waits in await for its callback to fill an
 * AtomicReference, and then takes the recorded request to check what was sent. form decodes posted
 * bodies as query parameters.
 */
package com.fenrofen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.SdkCacheUtil;
import com.fenrofen.sdk.utils.SdkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The camera SDK's account and device jobs through FenrofenUser against a local server. The user
 * store is MMKV, whose native library can't load here: UserRequestManager is created before the SDK
 * gets its context, so it has no user model, and a login that the server accepts can't be saved;
 * the login job is followed up to the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenrofenUserTest {
    private MockWebServer server;
    /** What the server answers, by path; the ability endpoints keep the value last set. */
    private final Map<String, String> replies = new HashMap<>();
    private final Map<String, String> abilities = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                // The key joins the deviceID and key parameters, so a set and a get for the same
                // pair share one map entry; an absent parameter becomes the text null in the key.
                String key = url.queryParameter("deviceID") + "/" + url.queryParameter("key");
                if (url.encodedPath().equals("/v1/app/device/ability/set")) {
                    abilities.put(key, url.queryParameter("value"));
                    return new MockResponse().setBody("{\"resultCode\":1001}");
                }
                if (url.encodedPath().equals("/v1/app/device/ability/get")) {
                    // The stored value is placed inside the quoted result; with nothing stored, it
                    // comes back as the text null.
                    return new MockResponse().setBody("{\"resultCode\":1001,\"result\":\"" + abilities.get(key) + "\"}");
                }
                String body = replies.get(url.encodedPath());
                // A request to a path with no prepared reply gets an HTTP 404.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // The singletons are cleared first, so the init on the next line works on a new SDK
        // instance.
        FreshSdk.withoutContext();
        FenrofenSdk.init(RuntimeEnvironment.getApplication(), null);
        // server.url("/") ends in a slash, and the regex strips it so the base has none.
        String base = server.url("/").toString().replaceAll("/$", "");
        FenrofenSdk.getInstance().setConfigApiServer(base);
        // The smart server base is a static field set separately from the config server above, and
        // both must point at the mock.
        FenrofenSmartSdk.apiServer = base;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls at most 500 times, each turn running the tasks queued on the main looper and then
     * sleeping 10 ms, so it waits roughly five seconds before failing with the message below.
     */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("no answer reached the callback", ref.get());
        return ref.get();
    }

    private static HttpUrl form(RecordedRequest request) {
        // A form-encoded body has the same name=value&name=value shape as a query string, so
        // putting a dummy URL in front lets HttpUrl decode its fields.
        return HttpUrl.get("http://form/?" + request.getBody().readUtf8());
    }

    @Test
    public void logInWithAnAccountSendsItAndTheServersRefusalReachesOnError() throws Exception {
        replies.put("/fenrofen/app/login", "{\"resultCode\":1010,\"msg\":\"wrong password\"}");
        AtomicReference<String> error = new AtomicReference<>();
        FenrofenUser.getInstance().loginWithAccount("ann@example.com", "pw-123", "US", "1", true, new ILoginCallback() {
            @Override
            public void onSuccess(UserInfo result) {
                error.set("success");
            }

            @Override
            public void onError(int code, String message) {
                error.set(code + " " + message);
            }
        });
        // Only the code before the first space is checked.
        assertEquals(1010, Integer.parseInt(await(error).split(" ")[0]));
        RecordedRequest request = server.takeRequest();
        assertEquals("/fenrofen/app/login", request.getPath());
        HttpUrl sent = form(request);
        // The country code passed as US is sent lower-cased.
        assertEquals("us", sent.queryParameter("countryCode"));
        assertEquals("1", sent.queryParameter("phoneCode"));
        long localTime = Long.parseLong(sent.queryParameter("localTime"));
        // The account is encoded with the request path and the localTime that was sent, so the
        // expected value is rebuilt from those same three inputs.
        assertEquals(SdkUtils.encodeParam("ann@example.com", "/fenrofen/app/login", localTime), sent.queryParameter("userAccount"));
        assertEquals(DesUtils.encode("pw-123"), sent.queryParameter("password"));
    }

    @Test
    public void listDevicesHandsTheServersDevicesToTheCallbackAndTheCache() throws Exception {
        String porch = "{\"deviceID\":\"42\",\"snNum\":\"SN42\",\"deviceName\":\"Porch\",\"protocolVersion\":1}";
        replies.put("/ppstrongs/getDevice.action",
                "{\"resultCode\":1001,\"result\":{\"chimes\":[],\"allList\":[" + porch + "],\"ipcs\":[" + porch + "]}}");
        AtomicReference<FenrofenDevice> devices = new AtomicReference<>();
        FenrofenUser.getInstance().getDeviceList(new IDevListCallback() {
            @Override
            public void onSuccess(FenrofenDevice result) {
                devices.set(result);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        assertEquals("Porch", await(devices).getIpcs().get(0).getDeviceName());
        // The device list request carries deviceTypeID 2 in its form body.
        assertEquals("2", form(server.takeRequest()).queryParameter("deviceTypeID"));
        // A successful list also fills SdkCacheUtil's device cache.
        assertEquals("SN42", SdkCacheUtil.getInstance().getMyDevices().get(0).getSnNum());
    }

    @Test
    public void anNvrInTheDeviceListGetsItsChannelsFromTheBatchDataPoints() throws Exception {
        String nvr = "{\"deviceID\":\"7\",\"snNum\":\"NVR1\",\"devTypeID\":11,\"protocolVersion\":1}";
        replies.put("/ppstrongs/getDevice.action",
                "{\"resultCode\":1001,\"result\":{\"chimes\":[],\"allList\":[" + nvr + "],\"nvrs\":[" + nvr + "]}}");
        replies.put("/v1/app/nvr/iot/model/get/batch", "{\"resultCode\":1001,\"result\":[{\"sn\":\"NVR1\",\"213\":4,"
                + "\"1015\":[{\"id\":1,\"state\":1,\"type\":1},{\"id\":2,\"state\":0,\"type\":1}]}]}");
        AtomicReference<FenrofenDevice> devices = new AtomicReference<>();
        FenrofenUser.getInstance().getDeviceList(new IDevListCallback() {
            @Override
            public void onSuccess(FenrofenDevice result) {
                devices.set(result);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        com.fenrofen.sdk.bean.CameraInfo host = await(devices).getNvrs().get(0);
        // The max channel count of 4 and the two channels come from the batch reply's entry for sn
        // NVR1, and the second channel's state 0 becomes its status.
        assertEquals(4, host.getNvrMaxChannelNum());
        assertEquals(2, host.getNvrChannelList().size());
        assertEquals(0, host.getNvrChannelList().get(1).getNvrChannelStatus());
        // The first recorded request is the device list and the second is the batch request, whose
        // snIdentifier maps the serial number to the requested ids.
        server.takeRequest();
        assertEquals("{\"NVR1\":\"213,1015,67\"}", server.takeRequest().getRequestUrl().queryParameter("snIdentifier"));
    }

    @Test
    public void aRefusedDeviceListReachesOnErrorWithTheServersCode() throws Exception {
        replies.put("/ppstrongs/getDevice.action", "{\"resultCode\":1005,\"msg\":\"token expired\"}");
        AtomicReference<Integer> code = new AtomicReference<>();
        FenrofenUser.getInstance().getDeviceList(new IDevListCallback() {
            @Override
            public void onSuccess(FenrofenDevice result) {
                code.set(0);
            }

            @Override
            public void onError(int errorCode, String message) {
                code.set(errorCode);
            }
        });
        // A refused list reply reaches onError with the server's resultCode unchanged.
        assertEquals(1005, (int) await(code));
    }

    @Test
    public void aDeviceParameterSetIsReadBack() throws Exception {
        AtomicReference<String> set = new AtomicReference<>();
        AtomicReference<String> read = new AtomicReference<>();
        // The read starts inside the set callback, so it always follows the set, and each callback
        // fills its own reference for the two awaits below.
        FenrofenUser.getInstance().setDeviceAbility("42", "nightVision", "2", new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                set.set("ok");
                FenrofenUser.getInstance().getDeviceAbility("42", "nightVision", new IStringResultCallback() {
                    @Override
                    public void onSuccess(String value) {
                        read.set(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        read.set("error " + code);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                set.set("error " + code);
            }
        });
        assertEquals("ok", await(set));
        // The value 2 comes back because the dispatcher kept what the set request stored under
        // 42/nightVision.
        assertEquals("2", await(read));
    }

    @Test
    public void shareADeviceSendsTheLowerCasedAccountAndReportsSuccess() throws Exception {
        replies.put("/pps/share/auth", "{\"resultCode\":1001}");
        AtomicReference<String> outcome = new AtomicReference<>();
        FenrofenUser.getInstance().shareDevice("Bob@Example.com", "42", new IResultCallback() {
            @Override
            public void onError(int code, String message) {
                outcome.set("error " + code);
            }

            @Override
            public void onSuccess() {
                outcome.set("shared");
            }
        });
        assertEquals("shared", await(outcome));
        HttpUrl sent = form(server.takeRequest());
        // The mixed-case account is sent lower-cased, and the device id is sent unchanged.
        assertEquals("bob@example.com", sent.queryParameter("shareAccount"));
        assertEquals("42", sent.queryParameter("deviceID"));
    }
}
