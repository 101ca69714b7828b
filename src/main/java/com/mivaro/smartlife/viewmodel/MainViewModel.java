/*
 * Holds the main screen's device list, unread-message counts and device-removal result, each in a
 * final SingleSourceLiveData. Requests go through the inherited typedInstance. Device removal
 * builds its JSON with a JsonObject, signs it with SignUtil and sends it to the same unbind
 * endpoint as the did-only unbind calls elsewhere in this package, but adds host and type.
 */
package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.bean.MessageStat;
import android.dreame.module.dto.DeviceListDTO;
import android.dreame.module.net.AuthService;
import android.dreame.module.net.SingleSourceLiveData;
import android.dreame.module.util.SignUtil;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The main screen's ViewModel tied to AuthService: holds the device list and the unread-message counts of
 * MainActivity2.
 */
public class MainViewModel extends BaseViewModel<AuthService> {
    private final SingleSourceLiveData<BaseHttpResult<DeviceListBean>> deviceList = new SingleSourceLiveData<>(loading);
    private final SingleSourceLiveData<BaseHttpResult<MessageStat>> messageStat = new SingleSourceLiveData<>(loading);
    /**
     * Result of removeDevice and removeSharedDevice; the two share this single holder.
     */
    private final SingleSourceLiveData<BaseHttpResult<Boolean>> removeResult = new SingleSourceLiveData<>(loading);

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<BaseHttpResult<DeviceListBean>> getDeviceList() {
        return deviceList;
    }

    public void loadDeviceList(DeviceListDTO deviceListDTO) {
        // The DTO builds the request body; the result replaces what observers of deviceList see
        // next.
        deviceList.setSource(typedInstance.getDeviceList(deviceListDTO.getBody()));
    }

    public LiveData<BaseHttpResult<MessageStat>> getMessageStat() {
        return messageStat;
    }

    public void loadMessageStat() {
        // Takes no arguments; the counts come back as MessageStat on messageStat.
        messageStat.setSource(typedInstance.getMessageStat());
    }

    public LiveData<BaseHttpResult<Boolean>> getRemoveResult() {
        return removeResult;
    }

    /** Unbinds a device: type 1 an owned device, 2 a device shared with the user (fields inferred, see README). */
    public void removeDevice(String host, String did, int type) {
        // Produces {"did":...,"host":...,"type":n}, with type serialized as a JSON number. The
        // string is signed, and the signed text becomes the application/json body.
        JsonObject body = new JsonObject();
        body.addProperty("did", did);
        body.addProperty("host", host);
        body.addProperty("type", type);
        removeResult.setSource(typedInstance.unbindDevice(RequestBody.create(SignUtil.sign(body.toString()), MediaType.parse("application/json"))));
    }

    public void removeSharedDevice(String host, String did) {
        // Fixes type at 2 and otherwise behaves exactly like removeDevice.
        removeDevice(host, did, 2);
    }
}
