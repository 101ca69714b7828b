/*
 * Builds an OkHttp Call from an ApiConfig's request and hands it to HttpManager for dispatch.
 * execute only creates the Call and does not run it. executeAndNotify calls execute first so the
 * request exists, tells the callback about it, then dispatches.
 */
package quanotor;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CallManager {

    private OkHttpClient client;
    private Request request;
    private Call call;

    private long readTimeout;
    private long writeTimeout;
    private long connectTimeout;


    private ApiConfig config;

    public CallManager(ApiConfig config){
        this.config=config;
    }

    private Request buildRequest(ApiCallback callback){
        return this.config.createRequest(callback);
    }

    public Call getCall(){
        return call;
    }

    public Call execute(ApiCallback callback){
        this.request = buildRequest(callback);
        OkHttpClient client;
        // With all three timeouts non-positive, the shared client is used as is. Otherwise a
        // derived client uses each positive value and 10,000 ms for the rest; for example, read
        // 5000 with the others at 0 gives 5000, 10000 and 10000.
        if(readTimeout<=0&&writeTimeout<=0&&connectTimeout<=0){
            client = HttpManager.instance().client();
        }else{
            readTimeout = readTimeout<=0?10_000:readTimeout;
            writeTimeout = writeTimeout<=0?10_000:writeTimeout;
            connectTimeout = connectTimeout<=0?10_000:connectTimeout;
            client = HttpManager.instance().client()
                    .newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout,TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout,TimeUnit.MILLISECONDS)
                    .build();
            this.client = client;
        }
        this.call = client.newCall(this.request);
        return call;
    }

    public ApiConfig getConfig() {
        return config;
    }
    public void executeAndNotify(ApiCallback callback){
        execute(callback);
        if(callback != null){
            callback.onRequest(request, getConfig().getCallback());
        }
        HttpManager.instance().dispatch(this, callback);
    }
}
