/*
 * Holds in-memory session data behind one eagerly created instance: the user's camera list, an NVR
 * list and QR key, a serial-to-status map, a cached 4G status JSON string and two flags. Nothing
 * here is written to storage, so the values last only as long as the process. Setters replace
 * whole fields, and getters hand back the held objects themselves, so a caller that changes a
 * returned list changes the cache.
 */
package com.fenrofen.sdk.utils;

import android.text.TextUtils;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.Get4GStatusBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc SdkCacheUtil
 * 缓存数据
 */
public class SdkCacheUtil {

    private List<CameraInfo> myDevices = new ArrayList<>();

    private List<CameraInfo> nvrList = new ArrayList<>();

    private String nvrQrcodeKey = "";

    private static final SdkCacheUtil instance = new SdkCacheUtil();

    private String addToBaseToken;

    private boolean deleteChannelDevice;

    private Map<String, Integer> statusMap = new HashMap<>();

    private String status4gList;

    public static SdkCacheUtil getInstance() {
        return instance;
    }

    public String getAddToBaseToken() {
        return addToBaseToken;
    }

    public List<CameraInfo> getMyDevices() {
        return myDevices;
    }

    public List<CameraInfo> getNvrList() {
        return nvrList;
    }

    public String getNvrQrcodeKey() {
        return nvrQrcodeKey;
    }

    public boolean isDeleteChannelDevice() {
        return deleteChannelDevice;
    }

    public boolean jumpToDataManager(String id) {
        return false;
    }

    public void setAddToBaseToken(String addToBaseToken) {
        this.addToBaseToken = addToBaseToken;
    }

    public void setDeleteChannelDevice(boolean deleteChannelDevice) {
        this.deleteChannelDevice = deleteChannelDevice;
    }

    /**
     * A non-empty list is copied, so later edits to the caller's list do not reach the cache. Null
     * or empty becomes Collections.emptyList(), which is immutable, so adding to the
     * getMyDevices() result after that throws.
     */
    public void setMyDevices(List<CameraInfo> myDevices) {
        if (null != myDevices && !myDevices.isEmpty()) {
            this.myDevices = new ArrayList<>(myDevices);
        } else {
            this.myDevices = Collections.emptyList();
        }
    }

    public void setNvrList(List<CameraInfo> nvrList) {
        this.nvrList = nvrList;
    }

    public void setNvrQrcodeKey(String nvrQrcodeKey) {
        // A null or empty key is ignored, and the previous key stays in place.
        if (!TextUtils.isEmpty(nvrQrcodeKey)) {
            this.nvrQrcodeKey = nvrQrcodeKey;
        }
    }

    /**
     * The lookup uses the serial as formatted by SdkUtils.formatSn, so callers can pass it
     * unformatted. Unknown serials report 0.
     */
    public Integer getDeviceStatus(String sn) {
        if (statusMap.containsKey(SdkUtils.formatSn(sn))) {
            return statusMap.get(SdkUtils.formatSn(sn));
        }
        return 0;
    }

    /**
     * Stores the caller's map itself, not a copy.
     */
    public void setStatusMap(Map<String, Integer> statusMap) {
        this.statusMap = statusMap;
    }

    public boolean isStandardCard(String deviceId) {
        // Parses the cached JSON on every call. The first entry whose device id equals deviceId
        // decides the result, which is true only when its SIM card status is "1". Missing JSON, an
        // empty list or no match gives false.
        Get4GStatusBean  statusBean = GsonUtil.fromJson(status4gList, Get4GStatusBean.class);
        if (statusBean != null && (statusBean.getStatusList() != null && !statusBean.getStatusList().isEmpty())) {
            for (Get4GStatusBean.StatusListDTO statusListDTO : statusBean.getStatusList()) {
                if (deviceId.equals(statusListDTO.getDeviceID())) {
                    return "1".equals(statusListDTO.getSimCardStatus());
                }
            }
        }
        return false;
    }

    public void setStatus4gList(String status4gList) {
        this.status4gList = status4gList;
    }
}
