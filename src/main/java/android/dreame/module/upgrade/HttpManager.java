/*
 * Lazily builds one OkHttpClient with a 15-second connect timeout and a 30-second read timeout,
 * and hands that same client to every caller.
 */
package android.dreame.module.upgrade;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** One shared OkHttp client for plain downloads (plug-in files, product guides). */
public class HttpManager {

    private static volatile HttpManager instance;

    private final OkHttpClient client;

    private HttpManager(Context context) {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static HttpManager getInstance(Context context) {
        // Double-checked locking on the volatile field means only the first caller builds the
        // client; later calls return without taking the lock.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
