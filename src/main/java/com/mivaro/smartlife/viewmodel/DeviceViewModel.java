/*
 * Wraps device-related server calls for the UI: each load or action method builds a request,
 * passes the service call from the inherited typedInstance to one of six SingleSourceLiveData
 * holders, and the matching getter lets a screen observe that holder. Requests keyed only by
 * device id are built as a map, serialized with Gson and passed through SignUtil.sign, and the
 * signed string is sent as an application/json body. The device-list and online-status requests
 * take their body ready-made from a DTO instead. Every holder starts from the inherited loading
 * value, and repeated calls target the same holder.
 */
package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.LocalApplication;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.dto.DeviceListDTO;
import android.dreame.module.dto.IoTBaseReq;
import android.dreame.module.dto.IoTPropertyBaseReq;
import android.dreame.module.dto.IoTPropertyReq;
import android.dreame.module.dto.OnlineStatusDTO;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.net.SingleSourceLiveData;
import android.dreame.module.net.AuthService;
import android.dreame.module.util.SignUtil;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeviceViewModel extends BaseViewModel<AuthService> {

    /**
     * Fed by loadDeviceList; getDeviceList exposes it as plain LiveData, which offers observers no
     * public setter.
     */
    private SingleSourceLiveData<BaseHttpResult<DeviceListBean>> deviceList = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult<Boolean>> deviceStatus = new SingleSourceLiveData<>(loading);

    /**
     * Online flags keyed by Integer in a LinkedHashMap, which keeps its entries in the order they
     * were put in.
     */
    private SingleSourceLiveData<BaseHttpResult<LinkedHashMap<Integer, Boolean>>> onlineStatus = new SingleSourceLiveData<>(loading);

    /**
     * Receives the raw JSON of the get_properties call made in loadProperties, left unparsed as a
     * JsonObject.
     */
    private SingleSourceLiveData<BaseHttpResult<JsonObject>> properties = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult<DeviceListBean.Device>> device = new SingleSourceLiveData<>(loading);

    /**
     * Result of unbindDevice, observed through getUnbindResult.
     */
    private SingleSourceLiveData<BaseHttpResult<Boolean>> unbindResult = new SingleSourceLiveData<>(loading);


    public DeviceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only the device id is sent. For example, "abc" becomes {"did":"abc"}, which is signed and
     * posted with content type application/json.
     */
    public void unbindDevice(String deviceId) {
        Map<String, Serializable> map = new HashMap<>();
        map.put("did", deviceId);
        unbindResult.setSource(typedInstance.unbindDevice(RequestBody.create(MediaType.parse("application/json"), SignUtil.sign(new Gson().toJson(map)))));
    }

    public LiveData<BaseHttpResult<Boolean>> getUnbindResult() {
        return unbindResult;
    }

    /**
     * Unlike the other getters, this returns the concrete SingleSourceLiveData type, so callers
     * also reach its public source methods.
     */
    public SingleSourceLiveData<BaseHttpResult<DeviceListBean.Device>> getDevice() {
        return device;
    }

    public LiveData<BaseHttpResult<Boolean>> getDeviceStatus() {
        return deviceStatus;
    }

    public LiveData<BaseHttpResult<DeviceListBean>> getDeviceList() {
        return deviceList;
    }

    public LiveData<BaseHttpResult<LinkedHashMap<Integer, Boolean>>> getOnlineStatus() {
        return onlineStatus;
    }

    public LiveData<BaseHttpResult<JsonObject>> getProperties() {
        return properties;
    }

    /**
     * The request carries the device id and the current language, which DeviceTokenProvider reads
     * from the application instance. It is signed the same way as unbindDevice, and the result
     * goes to device.
     */
    public void loadDeviceDetail(String deviceId) {
        Map<String, Serializable> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("lang", DeviceTokenProvider.getLanguage(LocalApplication.getInstance()));
        device.setSource(typedInstance.getDeviceInfo(RequestBody.create(MediaType.parse("application/json"), SignUtil.sign(new Gson().toJson(map)))));
    }

    public void loadDeviceList(DeviceListDTO deviceListDTO) {
        // The body comes prebuilt from the DTO and is not passed through SignUtil here.
        deviceList.setSource(typedInstance.getDeviceList(deviceListDTO.getBody()));
    }

    /**
     * Same signed {"did": ...} body as unbindDevice, sent to the status query instead; the Boolean
     * result goes to deviceStatus.
     */
    public void queryDeviceStatus(String did) {
        Map<String, Serializable> map = new HashMap<>();
        map.put("did", did);
        deviceStatus.setSource(typedInstance.queryDeviceStatus(RequestBody.create(MediaType.parse("application/json"), SignUtil.sign(new Gson().toJson(map)))));
    }

    public void fetchOnlineStatus(OnlineStatusDTO onlineStatusDTO) {
        onlineStatus.setSource(typedInstance.getOnlineStatus(onlineStatusDTO.getBody()));
    }

    /**
     * Asks for exactly one property of the device, siid 3 and piid 1, wrapped in an IoTBaseReq
     * envelope with the method name get_properties.
     */
    public void loadProperties(String model, String did) {
        IoTBaseReq<IoTPropertyBaseReq<List<IoTPropertyReq.PropertyDTO>>> iotBaseReq = new IoTBaseReq<>();
        // nextInt(500000) yields 0..499999, so id lies in 100..500099. The same id is set on both
        // the envelope and the inner request.
        int id = new Random().nextInt(500000) + 100;
        iotBaseReq.setId(id);
        iotBaseReq.setDid(did);

        IoTPropertyBaseReq<List<IoTPropertyReq.PropertyDTO>> gsonIoTPropertyBaseReq = new IoTPropertyReq();
        gsonIoTPropertyBaseReq.setId(id);
        gsonIoTPropertyBaseReq.setMethod("get_properties");

        List<IoTPropertyReq.PropertyDTO> params = new ArrayList<>();
        IoTPropertyReq.PropertyDTO propertyDTO = new IoTPropertyReq.PropertyDTO();
        propertyDTO.setDid(did);
        propertyDTO.setSiid(3);
        propertyDTO.setPiid(1);
        params.add(propertyDTO);
        gsonIoTPropertyBaseReq.setParams(params);
        iotBaseReq.setData(gsonIoTPropertyBaseReq);
        // Only the part of model before the first dot is passed on, so "a.b.c" gives "a". A model
        // with no dot is passed whole, and a null model throws NullPointerException.
        properties.setSource(typedInstance.getProperties(model.split("\\.")[0], iotBaseReq.getBody()));
    }
}
