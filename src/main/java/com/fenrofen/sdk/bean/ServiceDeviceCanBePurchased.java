/*
 * Pairs a camera device list with one boolean flag in a Serializable holder. The list starts
 * empty, and setDeviceList replaces it by reference.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceDeviceCanBePurchased implements Serializable {

    private boolean tenOrder;
    private List<CameraInfo> deviceList = new ArrayList<>();

    public List<CameraInfo> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<CameraInfo> deviceList) {
        this.deviceList = deviceList;
    }

    public boolean isTenOrder() {
        return tenOrder;
    }

    public void setTenOrder(boolean tenOrder) {
        this.tenOrder = tenOrder;
    }
}
