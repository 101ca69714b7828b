/*
 * Sends the SDK's requests over one shared OkHttp client with 30-second connect, read and write
 * timeouts. A request object builds its OkHttp request. `execute` queues it and wraps the reply or
 * failure in a ResponseData for a StringCallback. `download` streams the body into the callback's
 * file and reports progress as it goes. Every callback is posted to a main-looper Handler, so
 * listeners run on the Android main thread. `cancelTag` and `cancelAll` stop calls through the
 * client's dispatcher.
 */
package com.fenrofen.sdk.http;

import android.os.Handler;
import android.os.Looper;

import com.fenrofen.sdk.http.callback.FileCallback;
import com.fenrofen.sdk.http.request.BaseBodyRequest;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.http.request.PutRequest;
import com.fenrofen.sdk.utils.OkLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The SDK's HTTP entry: builds GET/POST/PUT requests and sends them over OkHttp; every reply is
 * delivered on the main thread.
 */
public class OkGo {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile OkGo instance;
    private final OkHttpClient client;
    /**
     * Bound to the main looper; every callback below is posted here, so listeners may touch the UI
     * but must not block.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkGo() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both saw null from building two clients.
     */
    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) instance = new OkGo();
            }
        }
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest put(String url) {
        return new PutRequest(url);
    }

    /**
     * Hands out the shared client, so changes made to it or its dispatcher affect every SDK
     * request.
     */
    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void execute(final BaseBodyRequest<?> request, final StringCallback callback) {
        final String url = request.getUrl();
        final int id = request.getId();
        Request req;
        // Building the body or request can throw; the failure becomes a ResponseData with status
        // -1 and the exception text, is posted as an error, and nothing is sent.
        try {
            req = request.generateRequest(request.generateRequestBody());
        } catch (Exception e) {
            OkLogger.e(e);
            // String.valueOf turns a null exception message into the text "null" rather than a
            // null error.
            final ResponseData data = new ResponseData(url, -1, null, String.valueOf(e.getMessage()));
            handler.post(() -> callback.onError(data, id));
            return;
        }
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final ResponseData data = new ResponseData(url, -1, null, String.valueOf(e.getMessage()));
                // A call stopped by cancelTag or cancelAll reports nothing to the callback, so a
                // cancelled request ends silently.
                if (!call.isCanceled()) handler.post(() -> callback.onError(data, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                // The body is closed after reading; if reading fails the error is only logged and
                // the reply goes on with a null body, which ResponseData treats as having no JSON.
                try (ResponseBody rb = response.body()) {
                    if (rb != null) body = rb.string();
                } catch (IOException e) {
                    OkLogger.e(e);
                }
                // Only a non-2xx reply carries the HTTP reason phrase as its error text; for a 2xx
                // reply ResponseData takes the message from the JSON "msg" or the raw body.
                final ResponseData data = new ResponseData(url, response.code(), body,
                        response.isSuccessful() ? null : response.message());
                if (response.isSuccessful()) handler.post(() -> callback.onSuccess(data, id));
                else handler.post(() -> callback.onError(data, id));
            }
        });
    }

    /**
     * Unlike execute, an exception while building the request is not caught here and reaches the
     * caller before anything is queued.
     */
    public void download(final BaseBodyRequest<?> request, final FileCallback callback) {
        final int id = request.getId();
        Request req = request.generateRequest(request.generateRequestBody());
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError(call, null, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status or a missing body ends with an error that carries the response
                // but no exception.
                if (!response.isSuccessful() || response.body() == null) {
                    handler.post(() -> callback.onError(call, response, null, id));
                    return;
                }
                // getDestFile creates the folder first; FileOutputStream overwrites any existing
                // file of that name.
                File file = callback.getDestFile();
                // contentLength is -1 when the size is unknown, and the progress math below then
                // reports 0.
                long total = response.body().contentLength();
                long done = 0;
                long start = System.currentTimeMillis();
                byte[] buf = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        final long current = done;
                        // Kept at least 1 ms so a fast first chunk never divides by zero.
                        final long elapsed = Math.max(1, System.currentTimeMillis() - start);
                        // One update is posted per chunk read, up to 8192 bytes each; for example
                        // 16384 of 65536 bytes after 500 ms gives progress 0.25 and speed
                        // 16384*1000/500 = 32768 bytes per second.
                        handler.post(() -> callback.downloadProgress(current, total,
                                total > 0 ? current * 1f / total : 0f, current * 1000 / elapsed));
                    }
                } catch (IOException e) {
                    // A read or write failure reports the error and skips onSuccess; the partly
                    // written file is left on disk.
                    handler.post(() -> callback.onError(call, response, e, id));
                    return;
                }
                // Posted only after both streams are closed, so the file is complete when
                // onSuccess runs.
                handler.post(() -> callback.onSuccess(file, call, response, id));
            }
        });
    }

    /**
     * Matches each OkHttp request's tag with equals, queued calls first and then running ones; a
     * null tag cancels nothing.
     */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /**
     * Stops every queued and running call on the shared client, including those started by other
     * callers.
     */
    public void cancelAll() {
        client.dispatcher().cancelAll();
    }
}
