/*
 * Carries the outcome of one request: an int code, a success flag, a raw result string and an
 * error message. It also holds whichever payload applies: a camera device list, a family list or a
 * single device object. The strings start empty and the lists start as empty ArrayLists, so
 * readers that never called a setter get no null; the single device field starts null. The fields
 * are public and also have accessors, so both paths touch the same state.
 */
package com.fenrofen.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class RequestResult {

    public int resultCode;
    public boolean success;
    public String result = "";
    public String errorMsg = "";
    public List<CameraInfo> deviceList = new ArrayList<>();
    public List<FenrofenFamily> familyList = new ArrayList<>();
    public FenrofenDevice fenrofenDevice;

    public FenrofenDevice getFenrofenDevice() {
        return fenrofenDevice;
    }

    public void setFenrofenDevice(FenrofenDevice fenrofenDevice) {
        this.fenrofenDevice = fenrofenDevice;
    }

    public List<CameraInfo> getDeviceList() {
        return deviceList;
    }

    /**
     * Stores the given reference as is, so passing null replaces the empty default list with null.
     */
    public void setDeviceList(List<CameraInfo> deviceList) {
        this.deviceList = deviceList;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<FenrofenFamily> getFamilyList() {
        return familyList;
    }

    public void setFamilyList(List<FenrofenFamily> familyList) {
        this.familyList = familyList;
    }
}
