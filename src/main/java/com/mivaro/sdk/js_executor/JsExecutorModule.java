/*
 * Exposes the engine pool to React Native JS as the JsExecutor native module. createExecutor turns
 * a file: location into a plain path, then on a new thread downloads http or https bundles into
 * the external cache, builds a JSCImpl, registers it with JSCManager and reports its id through
 * the callback. executeMethod looks up an engine by that id and relays the engine's result, and
 * removeExecutor closes and unregisters it. A caller has to create an engine and keep its id
 * before executing or removing.
 */
package com.mivaro.sdk.js_executor;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class JsExecutorModule extends ReactContextBaseJavaModule {

    private static final String TAG = JsExecutorModule.class.getName();

    /**
     * Null when the one-argument constructor is used, in which case JSCImpl falls back to its own
     * JSC factory.
     */
    private JavaScriptExecutorFactory mJavaScriptExecutorFactory;

    public JsExecutorModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public JsExecutorModule(@NonNull ReactApplicationContext reactContext, JavaScriptExecutorFactory javaScriptExecutorFactory) {
        super(reactContext);
        mJavaScriptExecutorFactory = javaScriptExecutorFactory;
    }

    @NonNull
    @Override
    public String getName() {
        return "JsExecutor";
    }

    @ReactMethod
    public void createExecutor(String jsLocation, String jsInitProps, Callback executeCallback) {
        ReactApplicationContext reactApplicationContext = getReactApplicationContext();
        //去掉file:前缀,转为本地路径
        if (!TextUtils.isEmpty(jsLocation)) {
            if (jsLocation.startsWith("file:///")) {
                jsLocation = jsLocation.substring(7);
            } else if (jsLocation.startsWith("file://")) {
                jsLocation = jsLocation.substring(6);
            } else if (jsLocation.startsWith("file:/")) {
                jsLocation = jsLocation.substring(5);
            } else if (jsLocation.startsWith("file:")) {
                jsLocation = File.separator + jsLocation.substring(5);
            }
        }

        // Creation runs on a new thread, so downloading and loading do not block this call; the
        // callback is invoked later from that thread.
        CreateExecutorRunnable createExecutorRunnable = new CreateExecutorRunnable(reactApplicationContext, jsLocation, jsInitProps, mJavaScriptExecutorFactory, executeCallback);
        Thread thread = new Thread(createExecutorRunnable);
        thread.start();
    }

    /**
     * Handles the creation of one engine; fileName starts as the given location and is replaced
     * with the cache file path when a download is needed.
     */
    public static class CreateExecutorRunnable implements Runnable {
        private final ReactApplicationContext reactApplicationContext;
        private String fileName;
        private final String initProps;
        private JavaScriptExecutorFactory mJavaScriptExecutorFactory;
        private final Callback callback;

        public CreateExecutorRunnable(ReactApplicationContext reactApplicationContext, String fileName, String jsInfo, JavaScriptExecutorFactory javaScriptExecutorFactory, Callback executeCallback) {
            this.reactApplicationContext = reactApplicationContext;
            this.fileName = fileName;
            this.initProps = jsInfo;
            this.mJavaScriptExecutorFactory = javaScriptExecutorFactory;
            this.callback = executeCallback;
        }

        /**
         * Downloads the URL in fileName into the external cache as the URL's MD5 plus .jx, so the
         * same URL always maps to the same file. fileName is switched to that local path before
         * the request is sent. Returns false on a non-success HTTP status or any exception,
         * including a missing external cache directory.
         */
        private boolean downloadFile() {
            try {
                String api = this.fileName;
                File file = new File(reactApplicationContext.getExternalCacheDir().getAbsolutePath());
                if (!file.exists()) file.mkdirs();
                file = new File(file.getAbsolutePath() + File.separator + this.getMD5Str(api) + ".jx");
                this.fileName = file.getAbsolutePath();
                if (!file.exists()) file.createNewFile();
                // Opening the writer truncates any earlier copy of the file before the request is
                // sent.
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = (new Request.Builder()).url(api).build();
                Response response = okHttpClient.newCall(request).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    bufferedWriter.close();
                    return false;
                }
                // The whole body is read into memory as a string and written with the platform
                // default charset.
                String body = response.body().string();
                bufferedWriter.write(body);
                bufferedWriter.flush();
                bufferedWriter.close();
                return true;
            } catch (Exception exception) {
                exception.printStackTrace();
                return false;
            }
        }


        /**
         * Produces lowercase hex, two digits per byte, or null if MD5 is unavailable; each signed
         * byte is moved into 0..255 and padded, e.g. byte -1 becomes 255 and is written ff, and
         * byte 10 is written 0a.
         */
        private String getMD5Str(String api) {
            byte[] digesta;
            try {
                MessageDigest alg = MessageDigest.getInstance("MD5");
                alg.update(api.getBytes(), 0, api.length());
                digesta = alg.digest();
            } catch (NoSuchAlgorithmException exception) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digesta) {
                int tmp = b;
                if (tmp < 0) tmp += 256;

                if (tmp < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(tmp).toLowerCase());
            }
            return sb.toString();
        }

        @Override
        public void run() {
            // Only http and https locations are downloaded; anything else goes straight to the
            // loader as an asset or file path.
            boolean isUrl = this.fileName.startsWith("http://") || this.fileName.startsWith("https://");
            if (isUrl && !downloadFile()) {
                callback.invoke(false, "failed to download jx");
                return;
            }
            // The executor holds the context weakly, so JSCManager can drop the engine once that
            // context is gone.
            JSCManager.Executor executor = new JSCManager.Executor(reactApplicationContext);
            try {
                executor.jsc = new JSCImpl();
                executor.jsc.createExecutor(reactApplicationContext, this.fileName, this.initProps, this.mJavaScriptExecutorFactory);
                // Readiness is checked right after creation, and an engine that is not ready is
                // closed and never added to the manager.
                if (!executor.jsc.isReady()) {
                    executor.close();
                    callback.invoke(false, "failed to load jx");
                    return;
                }

                JSCManager.getInstance().addExecutor(executor);
                // On success the second callback argument is the engine id, e.g. jsc_101, which
                // executeMethod and removeExecutor later take as executorKey.
                callback.invoke(true, executor.jsc.getId());
            } catch (Exception e) {
                // Any exception during creation closes the partly built engine and reports its
                // message.
                executor.close();
                callback.invoke(false, "failed to load jx:" + e.getMessage());
            }
        }
    }

    /**
     * 执行方法
     *
     * @param executorKey     执行体的key
     * @param methodName      执行方法名
     * @param params          执行方法参数
     * @param executeCallback 执行结果，有三个参数第一个参数为true（执行成功），false（执行失败），第一个参数为true，第二参数为执行结果的json数据；第一个参数为false，第二个参数为失败信息描述
     */
    @ReactMethod
    public void executeMethod(String executorKey, String methodName, String params, Callback executeCallback) {
        // A null result also covers an engine whose context was collected; getExecutor has already
        // started its cleanup in that case.
        JSCManager.Executor contextExecutor = JSCManager.getInstance().getExecutor(executorKey);
        if ((contextExecutor == null) || (contextExecutor.jsc == null)) {
            // This failure passes a third argument, unlike the failures relayed from the engine
            // below.
            executeCallback.invoke(false, "jsContext is destroyed", "destroyed");
            return;
        }
        Log.d(TAG, "execute threadName:  " + Thread.currentThread().getName());
        // executeFail can run synchronously inside this call when the engine is not ready or the
        // JS call throws.
        contextExecutor.jsc.executeMethod(methodName, params, new ExecuteCallback() {
            @Override
            public void executeSuccess(String result) {
                Log.d(TAG, "jsc execute onSuccess threadName:  " + Thread.currentThread().getName());
                executeCallback.invoke(true, result);
            }

            @Override
            public void executeFail(String result) {
                Log.d(TAG, "jsc execute onFailure threadName:  " + Thread.currentThread().getName());
                executeCallback.invoke(false, result);
            }
        });
    }

    /**
     * @param executorKey 执行体的key
     */
    @ReactMethod
    public void removeExecutor(String executorKey) {
        JSCManager jscManager = JSCManager.getInstance();
        // Going through getExecutor means an engine whose context was collected is closed by the
        // cleanup thread getExecutor starts rather than here; an unknown key does nothing.
        JSCManager.Executor executor = jscManager.getExecutor(executorKey);
        if (executor != null) {
            Log.d(TAG, "jsc remove: thread is: " + Thread.currentThread().getName() + ", id is " + executorKey);
            executor.close();
            jscManager.removeExecutor(executor);
        }
    }
}
