package com.fenrofen.sdk.bean;

import java.util.List;

/** Data of the camera SDK, as its callers use it. */
public class AllDeviceServiceInfo {
    /**
     * There is no setter; getOrderList returns the list itself, not a copy.
     */
    private List<ServiceOrderInfo> orderList;

    public List<ServiceOrderInfo> getOrderList() {
        return orderList;
    }
}
