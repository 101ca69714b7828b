package com.fenrofen.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The SDK's HTTP layer sends real requests and hands the reply to the callback on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkGoTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static ResponseData await(AtomicReference<ResponseData> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("no reply reached the callback", ref.get());
        return ref.get();
    }

    @Test
    public void postSendsFormParamsAndHeadersAndParsesTheResultCode() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":1001,\"result\":{\"a\":1}}"));
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Ca-Key", "k");
        Map<String, String> params = new HashMap<>();
        params.put("deviceID", "42");
        AtomicReference<ResponseData> reply = new AtomicReference<>();
        OkGo.<String>post(server.url("/v1/x").toString()).headers(headers).params(params).id(7)
                .execute(new StringCallback((data, id) -> {
                    assertEquals(7, id);
                    reply.set(data);
                }));
        ResponseData data = await(reply);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("k", request.getHeader("X-Ca-Key"));
        assertEquals("deviceID=42", request.getBody().readUtf8());
        assertEquals(1001, data.getResultCode());
        assertEquals(1, data.getJsonResult().optBaseJSONObject("result").optInt("a"));
    }

    @Test
    public void getPutsParamsInTheQueryAndServerErrorsReachTheErrorPath() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":1003,\"msg\":\"token expired\"}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        AtomicReference<ResponseData> first = new AtomicReference<>();
        OkGo.<String>get(server.url("/v1/y").toString()).params("sn", "A 1")
                .execute(new StringCallback((data, id) -> first.set(data)));
        ResponseData refused = await(first);
        assertEquals("/v1/y?sn=A%201", server.takeRequest().getPath());
        assertEquals(1003, refused.getResultCode());
        assertEquals("token expired", refused.getErrorMessage());

        AtomicReference<ResponseData> second = new AtomicReference<>();
        OkGo.<String>get(server.url("/v1/z").toString()).execute(new StringCallback((data, id) -> second.set(data)));
        ResponseData failed = await(second);
        assertEquals(500, failed.getResultCode());
        assertTrue(failed.getResultCode() != 1001);
    }
}
