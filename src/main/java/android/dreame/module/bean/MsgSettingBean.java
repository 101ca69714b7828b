/*
 * Holds the message settings to show and save. Screens change devShare and each device's notify
 * flag through the only two setters, then getBody turns the whole bean into the JSON request body.
 */
package android.dreame.module.bean;

import android.dreame.module.util.GsonUtils;

import java.io.Serializable;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The user's message settings: sharing messages on or off, and each device's notifications. */
public class MsgSettingBean implements Serializable {

    private boolean devShare;
    private List<DevicesDTO> devices;

    public boolean isDevShare() {
        return devShare;
    }

    public void setDevShare(boolean devShare) {
        this.devShare = devShare;
    }

    public List<DevicesDTO> getDevices() {
        return devices;
    }

    /** These settings as the JSON body of the save call. */
    public RequestBody getBody() {
        // Serializes the bean's state at the moment of the call through GsonUtils, so the setters
        // must run before this. The body carries the application/json media type.
        return RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(this));
    }

    public static class DevicesDTO implements Serializable {
        private String did;
        private String deviceName;
        private String icon;
        private boolean notify;

        public String getDeviceName() {
            return deviceName;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isNotify() {
            return notify;
        }

        /**
         * Changes only this entry; the change reaches the server only when getBody is built
         * afterwards on the owning bean.
         */
        public void setNotify(boolean notify) {
            this.notify = notify;
        }
    }
}
