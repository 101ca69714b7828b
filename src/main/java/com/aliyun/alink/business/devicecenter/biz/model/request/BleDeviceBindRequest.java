/*
 * Holds the parameters of a Bluetooth mesh device bind call. The HTTP method, path and API version
 * sit in public instance fields with fixed defaults, and the caller fills in homeId and
 * subDeviceBindInfoList through the setters, which do no checks.
 */
package com.aliyun.alink.business.devicecenter.biz.model.request;

import com.aliyun.alink.linksdk.connectsdk.BaseApiRequest;

import java.util.List;

public class BleDeviceBindRequest extends BaseApiRequest {

    public String REQUEST_METHOD = "POST";

    public String API_HOST = "";

    public String API_PATH = "/living/awss/bt/mesh/app/bind/devices";

    public String API_VERSION = "1.0.1";

    public String homeId;

    /**
     * Entries are plain Objects, so their shape is not checked here, and the getter returns this
     * same list rather than a copy.
     */
    public List<Object> subDeviceBindInfoList;


    public String getHomeId() {
        return homeId;
    }

    public List<Object> getSubDeviceBindInfoList() {
        return subDeviceBindInfoList;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setSubDeviceBindInfoList(List<Object> subDeviceBindInfoList) {
        this.subDeviceBindInfoList = subDeviceBindInfoList;
    }
}
