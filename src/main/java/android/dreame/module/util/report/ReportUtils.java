/*
 * Builds a JSON body from the caller's fields plus the app package and the Android release, posts
 * it, and reports the outcome through ReportCallback on the main looper. A network failure gives
 * code -1 with the exception's message. A response body is read as BaseHttpResult, and its code
 * and msg are used when it parses; otherwise the HTTP status code and reason phrase are used.
 */
package android.dreame.module.util.report;

import android.content.Context;
import android.dreame.module.api.ApiHost;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.data.network.interceptor.AuthInterceptor;
import android.dreame.module.util.GsonUtils;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a log report to the app's base URL ({@code /mivaro-resource/log/report}; path and fields
 * inferred, see README) and hands the server's code and message back on the main thread.
 */
public class ReportUtils {

    public interface ReportCallback {
        void onResult(int code, String message);
    }

    /**
     * One client is built once and shared by all reports, so each request passes through
     * AuthInterceptor.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build();

    public static void report(Context context, String type, String did, String model, String content, ReportCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("did", did);
        body.addProperty("model", model);
        body.addProperty("content", content);
        body.addProperty("appPackage", context.getPackageName());
        body.addProperty("os", "Android " + Build.VERSION.RELEASE);
        Request request = new Request.Builder()
                .url(ApiHost.baseUrl() + "/mivaro-resource/log/report")
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json")))
                .build();
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback is called without a null check, so callers must pass one.
                main.post(() -> callback.onResult(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                BaseHttpResult<?> result = null;
                try {
                    // A body that is not JSON of the result shape throws here and is swallowed,
                    // which leaves result null.
                    result = GsonUtils.fromJson(text, BaseHttpResult.class);
                } catch (RuntimeException ignored) {
                    // not the app's result shape
                }
                // For example, HTTP 200 with {"code":10001,"msg":"x"} gives 10001 and "x", while
                // an HTML error page gives the HTTP status code and its reason phrase.
                int code = result != null ? result.getCode() : response.code();
                // A parsed result with a null msg still takes its code, but the message falls back
                // to the HTTP reason phrase.
                String message = result != null && result.getMsg() != null ? result.getMsg() : response.message();
                main.post(() -> callback.onResult(code, message));
            }
        });
    }
}
