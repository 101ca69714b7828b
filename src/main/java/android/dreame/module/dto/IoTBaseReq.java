package android.dreame.module.dto;

import android.dreame.module.util.GsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The envelope of a command to a device through the cloud: request id, device and the command. */
public class IoTBaseReq<T> {

    private int id;
    private String did;
    private T data;

    public void setId(int id) {
        this.id = id;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Writes the whole envelope (id, did and data) through GsonUtils as an application/json body,
     * with the data object nested inside it.
     */
    public RequestBody getBody() {
        return RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(this));
    }
}
