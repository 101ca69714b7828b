/*
 * Stand-in for the Aliyun IoT AEP (Living) SDK (not served here), a device cloud and sign-in service:
 * only the members the app calls. Requests go to the app's stand-in server at ApiHost.baseUrl().
 */
package com.aliyun.iot.aep.sdk.apiclient;

import android.dreame.module.api.ApiHost;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Unlike the Living SDK's client, which signs each call and adds the session for the request's
 * auth type, this stub ignores the auth type and posts only the version and params as JSON to
 * ApiHost.baseUrl() plus the request's path.
 */
public class IoTAPIClientFactory {
    private static final OkHttpClient HTTP = new OkHttpClient();

    public IoTAPIClient getClient() {
        return new IoTAPIClient();
    }

    /** Posts each request's params as JSON to the request's path at the app's base URL. */
    public static class IoTAPIClient {
        public void send(IoTRequest request, IoTCallback callback) {
            JsonObject body = new JsonObject();
            body.addProperty("apiVersion", request.getApiVersion());
            body.add("params", new Gson().toJsonTree(request.getParams()));
            String base = ApiHost.baseUrl().replaceAll("/+$", "");
            Request http = new Request.Builder().url(base + request.getPath())
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
            HTTP.newCall(http).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure(request, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                        JsonElement data = reply.get("data");
                        callback.onResponse(request, new IoTResponse(
                                reply.has("code") ? reply.get("code").getAsInt() : response.code(),
                                text(reply, "message"), text(reply, "localizedMsg"),
                                data == null || data.isJsonNull() ? null : data.toString()));
                    } catch (Exception e) {
                        callback.onFailure(request, e);
                    }
                }
            });
        }

        private static String text(JsonObject reply, String name) {
            JsonElement value = reply.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }
}
