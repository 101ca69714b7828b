/*
 * Base for request callbacks that delivers every outcome on the main thread. A failure becomes a
 * JSON error string. A response goes to onSuccess for status 200 and to onError otherwise.
 * Subclasses must implement onError and may override onSuccess, which does nothing by default.
 */
package android.dreame.module.callback;

import android.dreame.module.util.LogUtil;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestCallBack {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = -1;
    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_DATA = "data";

    /**
     * This handler is bound to the main looper when the object is created, so onSuccess and
     * onError always run on the UI thread, whichever thread reports the result.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());

    public void onFailure(String error) {
        // Builds {"code":-1,"msg":error}; if a put throws, the object built so far is still
        // posted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_CODE, CODE_ERROR);
            jsonObject.put(KEY_MSG, error);
        } catch (JSONException e) {
            LogUtil.e("RNNetRequestCallBackV2 onFailure === " + e.getMessage());
            e.printStackTrace();
        }
        mUiHandler.post(() ->
            onError(CODE_ERROR, jsonObject.toString())
        );
    }

    public void onResponse(String data, int code, String headers, HashMap<String, ArrayList<String>> headerMap) {
        // Only 200 counts as success. Any other status, including other 2xx codes, goes to onError
        // with CODE_ERROR and the raw body, not the status itself.
        if(code == 200) {
            mUiHandler.post(() ->{
                onSuccess(data);
            });
        } else {
            mUiHandler.post(() ->{
                onError(CODE_ERROR, data);
            });
        }
    }

    public void onResponse(byte[] data, int code, String headers, HashMap<String, ArrayList<String>> headerMap) {
        // The body is decoded as UTF-8 and then dispatched exactly as in the String overload.
        String str = new String(data, StandardCharsets.UTF_8);
        if(code == 200) {
            mUiHandler.post(() ->{
                onSuccess(str);
            });
        } else {
            mUiHandler.post(() ->{
                onError(CODE_ERROR, str);
            });
        }
    }

    public void onSuccess(String response) {
    }

    public abstract void onError(int code, String msg);
}
