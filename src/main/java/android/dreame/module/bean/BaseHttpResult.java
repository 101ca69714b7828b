package android.dreame.module.bean;

import java.io.Serializable;

/** The envelope of the API's replies: {"code": 0, "success": true, "msg": "...", "data": ...}. */
public class BaseHttpResult<T> implements Serializable {

    private int code;
    private boolean success;
    private String msg;
    /**
     * Its type comes from the call's declared type. It stays null when the reply has no "data".
     */
    private T data;

    public int getCode() {
        return code;
    }

    /**
     * success and code are separate fields of the reply.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
