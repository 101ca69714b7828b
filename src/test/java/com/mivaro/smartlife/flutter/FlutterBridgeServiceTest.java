package com.mivaro.smartlife.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.mivaro.module.service.app.flutter.IFlutterBridgeService;
import com.mivaro.smartlife.standin.StandInServer;
import com.therouter.TheRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FlutterBridgeServiceTest {
    private final StandInServer server = new StandInServer();
    private String base;

    @Before
    public void setUp() throws Exception {
        base = server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String url, String type, String data, String headers) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("isForm", false);
        params.put("requestType", type);
        params.put("data", data);
        params.put("headers", headers);
        params.put("isBytesResp", false);
        Map<String, Object> request = new HashMap<>();
        request.put("messageName", "request");
        request.put("requestParams", params);
        AtomicReference<Object> reply = new AtomicReference<>();
        IFlutterBridgeService service = TheRouter.get(IFlutterBridgeService.class);
        service.callRequest(request, it -> {
            reply.set(it);
            return null;
        });
        for (int i = 0; i < 500 && reply.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("no reply from the Flutter side", reply.get());
        return (Map<String, Object>) reply.get();
    }

    @Test
    public void requestTravelsToTheServerAndItsReplyComesBack() throws Exception {
        server.reply("POST", "/mivaro-user/user/info", 200, "{\"code\":0,\"data\":{\"uid\":\"u1\"}}");
        Map<String, Object> reply = call(base + "/mivaro-user/user/info", "POST", "{\"lang\":\"en\"}",
                "{\"Authorization\":\"Bearer t1\"}");
        assertEquals(200, reply.get("statusCode"));
        assertEquals("{\"code\":0,\"data\":{\"uid\":\"u1\"}}", reply.get("response"));
        StandInServer.Received received = server.received().get(0);
        assertEquals("{\"lang\":\"en\"}", received.body);
        assertEquals("Bearer t1", received.header("Authorization"));

        assertEquals(404, call(base + "/none", "GET", null, null).get("statusCode"));
        server.stop();
        assertEquals("-1", call(base + "/gone", "GET", null, null).get("code"));
    }
}
