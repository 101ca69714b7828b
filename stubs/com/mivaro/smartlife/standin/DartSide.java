/*
 * Stand-in for the Dart half of the app (the Flutter side, not in this tree): the host that the
 * app's FlutterBridgeService talks to over the "mivaro_flutter_bridge" MethodChannel. It performs
 * the app's HTTP requests and uploads with OkHttp and answers the other messages plainly.
 */
package com.mivaro.smartlife.standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class DartSide {
    public static final String BRIDGE_CHANNEL = "mivaro_flutter_bridge";

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private DartSide() {
    }

    /** The Dart entrypoint: sets the Dart side's handlers on the engine's messenger. */
    public static void main(BinaryMessenger messenger, String entrypoint, List<String> args) {
        messenger.setDartHandler(BRIDGE_CHANNEL, DartSide::onBridgeCall);
    }

    private static void onBridgeCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "callRequest": {
                Map<?, ?> params = call.arguments();
                Map<?, ?> requestParams = (Map<?, ?>) params.get("requestParams");
                try {
                    Request request = "upload".equals(params.get("messageName"))
                            ? uploadRequest(requestParams) : httpRequest(requestParams);
                    boolean bytes = Boolean.TRUE.equals(requestParams.get("isBytesResp"));
                    CLIENT.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call c, IOException e) {
                            result.success(failure(String.valueOf(e.getMessage())));
                        }

                        @Override
                        public void onResponse(Call c, Response response) throws IOException {
                            result.success(reply(response, bytes));
                        }
                    });
                } catch (RuntimeException | JSONException e) {
                    result.success(failure(String.valueOf(e.getMessage())));
                }
                break;
            }
            case "checkMqttConnect":
                // The stand-in holds no MQTT connection.
                result.success(false);
                break;
            case "sendSchemeEvent":
            case "sendMessage":
            case "updateDeviceName":
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }

    /** url, requestType (GET/POST/PUT/DELETE), data (JSON text; form fields when isForm), headers (JSON text). */
    private static Request httpRequest(Map<?, ?> p) throws JSONException {
        String method = String.valueOf(p.get("requestType"));
        String data = (String) p.get("data");
        HttpUrl url = HttpUrl.get((String) p.get("url"));
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, (String) p.get("headers"));
        if ("GET".equals(method)) {
            if (data != null && !data.isEmpty()) {
                HttpUrl.Builder urlBuilder = url.newBuilder();
                JSONObject query = new JSONObject(data);
                for (Iterator<String> keys = query.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    urlBuilder.addQueryParameter(key, query.optString(key));
                }
                url = urlBuilder.build();
            }
            return builder.url(url).get().build();
        }
        RequestBody body;
        if (Boolean.TRUE.equals(p.get("isForm"))) {
            FormBody.Builder form = new FormBody.Builder();
            if (data != null && !data.isEmpty()) {
                JSONObject fields = new JSONObject(data);
                for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    form.add(key, fields.optString(key));
                }
            }
            body = form.build();
        } else {
            body = RequestBody.create(data == null ? "" : data, JSON);
        }
        return builder.url(url).method(method, body).build();
    }

    /** url, filePath, name (the form field, "file" when absent), data (more form fields), headers. */
    private static Request uploadRequest(Map<?, ?> p) throws JSONException {
        File file = new File((String) p.get("filePath"));
        Object name = p.get("name");
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(name == null ? "file" : name.toString(), file.getName(),
                        RequestBody.create(file, MediaType.get("application/octet-stream")));
        Object data = p.get("data");
        if (data instanceof Map) {
            for (Map.Entry<?, ?> field : ((Map<?, ?>) data).entrySet()) {
                multipart.addFormDataPart(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url((String) p.get("url")).post(multipart.build());
        addHeaders(builder, (String) p.get("headers"));
        return builder.build();
    }

    private static void addHeaders(Request.Builder builder, String headers) throws JSONException {
        if (headers == null || headers.isEmpty()) {
            return;
        }
        JSONObject json = new JSONObject(headers);
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONArray) {
                JSONArray values = (JSONArray) value;
                for (int i = 0; i < values.length(); i++) {
                    builder.addHeader(key, values.getString(i));
                }
            } else {
                builder.addHeader(key, String.valueOf(value));
            }
        }
    }

    private static Map<String, Object> reply(Response response, boolean bytes) throws IOException {
        Map<String, Object> map = new HashMap<>();
        map.put("statusCode", response.code());
        map.put("contentType", response.header("Content-Type"));
        HashMap<String, ArrayList<String>> headers = new HashMap<>();
        for (String name : response.headers().names()) {
            headers.put(name, new ArrayList<>(response.headers(name)));
        }
        map.put("headers", headers);
        try (Response r = response) {
            map.put("response", bytes ? r.body().bytes() : r.body().string());
        }
        return map;
    }

    private static Map<String, Object> failure(String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", "-1");
        map.put("message", message);
        return map;
    }
}
