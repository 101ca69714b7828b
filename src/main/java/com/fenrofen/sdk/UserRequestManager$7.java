package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Sets the sleep mode on each listed camera from a per-serial map in the JSON reply. The device
 * callback always succeeds, even on error or bad JSON.
 */
class UserRequestManager$7 implements IStringResultCallback {
    public final UserRequestManager this$0;
    public final IDevListCallback val$callback;
    public final List val$devices;
    public final FenrofenDevice val$device;
    
    public UserRequestManager$7(final UserRequestManager this$0, final IDevListCallback val$callback, final FenrofenDevice val$device, final List val$devices) {
        this.this$0 = this$0;
        this.val$callback = val$callback;
        this.val$device = val$device;
        this.val$devices = val$devices;
    }
    
    @Override
    public void onError(final int n, final String s) {
        this.val$callback.onSuccess(this.val$device);
    }
    
    @Override
    public void onSuccess(final String s) {
        BaseJSONObject object;
        try {
            object = new BaseJSONObject(s);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            object = null;
        }
        final String string = object == null ? null : object.getString("result");
        if (string != null && !string.isEmpty()) {
            // Each value in the map is itself a map, keyed by field code, for one serial number.
            final Map map = GsonUtil.fromJson(string, Map.class);
            final Iterator<String> iterator = map.keySet().iterator();
             while (iterator.hasNext()) {
                final String s2 = iterator.next();
                // Every device is cast to CameraInfo, so the list must hold only CameraInfo
                // objects.
                final Iterator<CameraInfo> iterator2 = (Iterator<CameraInfo>)this.val$devices.iterator();
                 while (iterator2.hasNext()) {
                    final CameraInfo cameraInfo = iterator2.next();
                    if (s2.equals(cameraInfo.getSnNum())) {
                        int n = 0;
                        // Gson reads JSON numbers as Double, for example 1.0 becomes 1. String and
                        // Integer values are accepted too, and any other type gives 0.
                        final Object value = ((Map)map.get(s2)).get("118");
                        if (value instanceof Double) {
                            n = ((Double) value).intValue();
                        }
                        else if (value instanceof String) {
                            // A numeric string that cannot be parsed throws NumberFormatException,
                            // which is not caught here.
                            n = Integer.valueOf((String) value);
                        }
                        else if (value instanceof Integer) {
                            n = (Integer) value;
                        }
                        cameraInfo.setSleepModeByCode(n);
                    }
                }
            }
            this.val$callback.onSuccess(this.val$device);
        }
        else {
            this.val$callback.onSuccess(this.val$device);
        }
    }
}
