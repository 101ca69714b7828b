package com.fenrofen.sdk.http;

import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;

/**
 * One reply of the SDK's HTTP layer: the HTTP status, the raw body and, when the body is a JSON
 * object, that object. The server's own result code ("resultCode", 1001 = success) and message
 * ("msg") are read from it; a failed call carries the HTTP status (or -1) and the error text.
 */
public class ResponseData {
    private final String url;
    private final int statusCode;
    private final String result;
    private final BaseJSONObject jsonResult;
    private final int resultCode;
    private final String errorMessage;

    public ResponseData(String url, int statusCode, String result, String error) {
        this.url = url;
        this.statusCode = statusCode;
        this.result = result;
        BaseJSONObject json = null;
        // A body that is not a JSON object leaves jsonResult null, and the parse error is
        // swallowed.
        if (result != null) {
            try {
                json = new BaseJSONObject(result);
            } catch (Exception ignored) {
                json = null;
            }
        }
        this.jsonResult = json;
        // A missing or non-numeric "resultCode" gives -1; an explicit error text takes precedence
        // over "msg".
        if (json != null && json.has("resultCode")) {
            this.resultCode = json.optInt("resultCode", -1);
            this.errorMessage = error != null ? error : json.optString("msg");
        } else {
            // Without a JSON "resultCode", the HTTP status stands in: a 404 gives 404, while a
            // status of 0 or -1 gives -1.
            this.resultCode = statusCode > 0 ? statusCode : -1;
            // The raw body becomes the error text even for a 2xx plain-text reply.
            this.errorMessage = error != null ? error : result;
        }
    }

    public String getUrl() {
        return url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResult() {
        return result;
    }

    public String getString() {
        return result;
    }

    public BaseJSONObject getJsonResult() {
        return jsonResult;
    }

    /** The reply's "result" read into the given class. */
    public <T> T getResultModel(Class<T> cls) {
        // A missing "result" or a non-JSON body gives null; otherwise the value is turned back
        // into text and parsed by Gson.
        Object value = jsonResult == null ? null : jsonResult.opt("result");
        return value == null ? null : GsonUtil.fromJson(value.toString(), cls);
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ResponseData{url=" + url + ", statusCode=" + statusCode + ", result=" + result + "}";
    }
}
