/*
 * Holds one device's IoT data-point request: a map of points to write, a list of points to read,
 * and identifying fields. toGetParasString turns the read list into JSON array text through
 * GsonUtil.
 */
package com.fenrofen.sdk.bean;

import com.fenrofen.sdk.utils.GsonUtil;

import java.util.List;
import java.util.Map;

/** Data of the camera SDK, as its callers use it. */
public class CameraIotsInfo {
    /**
     * Keys and values are both Strings, so numeric settings must be written as text.
     */
    private Map<String, String> dpSetParas;
    private String sn;
    private int iotType;
    private String thingName;
    /**
     * Has a setter but no getter; toGetParasString is where it is read.
     */
    private List<String> dpGetParas;
    private String deviceID;
    private String iotParam1;
    private String iotParam2;
    private String iotParam3;

    public Map<String, String> getDpSetParas() {
        return dpSetParas;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getIotType() {
        return iotType;
    }

    public void setIotType(int iotType) {
        this.iotType = iotType;
    }

    public String getThingName() {
        return thingName;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    public void setDpGetParas(List<String> dpGetParas) {
        this.dpGetParas = dpGetParas;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getIotParam1() {
        return iotParam1;
    }

    public String getIotParam2() {
        return iotParam2;
    }

    public String getIotParam3() {
        return iotParam3;
    }

    /** The data points to read, as a JSON array text. */
    public String toGetParasString() {
        // Serializes the list as it is; for example, a list holding "a" and "b" gives ["a","b"].
        return GsonUtil.toJson(dpGetParas);
    }
}
