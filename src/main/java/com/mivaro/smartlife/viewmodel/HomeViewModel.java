/*
 * Backs the home screen: device list, unbinding, renaming, the unread-message counts, a product
 * page, and device-level IoT calls. The IoT methods build an IoTBaseReq envelope carrying the
 * device id and a random id, put an action, attribute-get or attribute-set payload inside, and
 * bind the resulting service call to a holder. startAction and runIndexedAction both report to
 * actionResult, while runSecondaryAction and startMonitor each have their own holder.
 * loadVideoConfig reads the prop.s_video_config attribute, and setPrivacyAuth writes the same key.
 * As a DownloadDialogOwner, the class supplies its plugin-download callback through
 * DownloadDialogHelper.
 */
package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.CommonPageBean;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.bean.IoTActionResult;
import android.dreame.module.bean.MessageStat;
import android.dreame.module.bean.ProductListContent;
import android.dreame.module.dto.DeviceListDTO;
import android.dreame.module.dto.IoTActionReq;
import android.dreame.module.dto.IoTBaseReq;
import android.dreame.module.dto.IoTKeyReq;
import android.dreame.module.net.SingleSourceLiveData;
import android.dreame.module.net.AuthService;
import android.dreame.module.util.SignUtil;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.mivaro.smartlife.ui.dialog.DownloadPluginDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeViewModel extends BaseViewModel<AuthService> implements DownloadDialogOwner {

    private SingleSourceLiveData<BaseHttpResult<DeviceListBean>> deviceList = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<Boolean>> unbindResult = new SingleSourceLiveData<>(loading);
    /**
     * Shared by startAction and runIndexedAction, so an observer cannot tell which of the two
     * produced a given result.
     */
    private SingleSourceLiveData<BaseHttpResult<IoTActionResult>> actionResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<IoTActionResult>> monitorResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<IoTActionResult>> secondaryActionResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<JsonObject>> videoConfig = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult> privacyResult = new SingleSourceLiveData<>(loading);

    /**
     * Declared and initialised but given no source anywhere in this class.
     */
    private final SingleSourceLiveData<BaseHttpResult<CommonPageBean<ProductListContent>>> productPage = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<MessageStat>> messageStat = new SingleSourceLiveData<>(loading);


    public HomeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取视频配置
     */
    public void loadVideoConfig(String did) {
        // Builds an attribute read for the single key prop.s_video_config; the JsonObject reply
        // goes to videoConfig.
        IoTBaseReq<IoTKeyReq> iotBaseReq = new IoTBaseReq<>();
        iotBaseReq.setDid(did);
        // 10000 + nextInt(10000) puts the id in 10000..19999. The same formula is used by every
        // IoT request in this class.
        iotBaseReq.setId(10000 + new Random().nextInt(10000));
        IoTKeyReq getAttrRquest = new IoTKeyReq();
        List<String> key = new ArrayList<>();
        key.add("prop.s_video_config");
        getAttrRquest.setKey(key);
        iotBaseReq.setData(getAttrRquest);
        videoConfig.bindSource(typedInstance.getAttributes(iotBaseReq.getBody()));
    }

    public void unbindDevice(String deviceId) {
        Map<String, Serializable> map = new HashMap<>();
        map.put("did", deviceId);
        // Same signed {"did": ...} body as the other unbind calls in this package, observed
        // through unbindResult.
        unbindResult.setSource(typedInstance.unbindDevice(RequestBody.create(MediaType.parse("application/json"), SignUtil.sign(new Gson().toJson(map)))));
    }

    public LiveData<BaseHttpResult<Boolean>> getUnbindResult() {
        return unbindResult;
    }

    public LiveData<BaseHttpResult<DeviceListBean>> getDeviceList() {
        return deviceList;
    }

    public SingleSourceLiveData<BaseHttpResult<JsonObject>> getVideoConfig() {
        return videoConfig;
    }

    public void loadMessageStat() {
        messageStat.setSource(typedInstance.getMessageStat());
    }

    public SingleSourceLiveData<BaseHttpResult<MessageStat>> getMessageStat() {
        return messageStat;
    }

    public LiveData<BaseHttpResult<IoTActionResult>> getActionResult() {
        return actionResult;
    }

    public SingleSourceLiveData<BaseHttpResult> getPrivacyResult() {
        return privacyResult;
    }

    public SingleSourceLiveData<BaseHttpResult<IoTActionResult>> getSecondaryActionResult() {
        return secondaryActionResult;
    }

    public SingleSourceLiveData<BaseHttpResult<IoTActionResult>> getMonitorResult() {
        return monitorResult;
    }

    /**
     * Returns the service's LiveData directly instead of routing it through a held field, so the
     * caller must observe the returned object. The JSON sent carries deviceCustomName and did, and
     * is signed before sending.
     */
    public LiveData<BaseHttpResult<Boolean>> renameDevice(String did, String deviceName, int floorId) {
        Map<String, Serializable> map = new HashMap<>();
        map.put("deviceCustomName", deviceName);
        map.put("did", did);
        // This uses the RequestBody.create overload that takes the content first and the media
        // type second; the result is the same JSON body as in unbindDevice.
        return typedInstance.renameDevice(RequestBody.create(SignUtil.sign(new Gson().toJson(map)), MediaType.parse("application/json")));
    }

    public void loadDeviceList(DeviceListDTO deviceListDTO) {
        deviceList.setSource(typedInstance.getDeviceList(deviceListDTO.getBody()));
    }

    /**
     * Sends the action siid 3, aiid 1 with no input parameters. The same id appears on the
     * envelope and on the inner request, and model is passed whole, with no splitting at the dot.
     */
    public void startAction(String model, String did) {
        IoTBaseReq<IoTActionReq> iotBaseReq = new IoTBaseReq<>();
        int id = 10000 + new Random().nextInt(10000);
        iotBaseReq.setId(id);
        iotBaseReq.setDid(did);
        IoTActionReq ioTActionRequest = new IoTActionReq();
        ioTActionRequest.setId(id);
        ioTActionRequest.setMethod("action");
        IoTActionReq.ParamsDTO param = new IoTActionReq.ParamsDTO();
        param.setDid(did);
        param.setSiid(3);
        param.setAiid(1);
        ioTActionRequest.setParams(param);
        iotBaseReq.setData(ioTActionRequest);
        actionResult.bindSource(typedInstance.sendAction(model, iotBaseReq.getBody()));
    }

    /**
     * Same shape as startAction, but with siid fixed at 2 and the caller choosing aiid. For
     * example, aiid 5 sends siid 2 / aiid 5, and the result also lands on actionResult.
     */
    public void runIndexedAction(String model, String did, int aiid) {
        IoTBaseReq<IoTActionReq> iotBaseReq = new IoTBaseReq<>();
        int id = 10000 + new Random().nextInt(10000);
        iotBaseReq.setId(id);
        iotBaseReq.setDid(did);
        IoTActionReq ioTActionRequest = new IoTActionReq();
        ioTActionRequest.setId(id);
        ioTActionRequest.setMethod("action");
        IoTActionReq.ParamsDTO param = new IoTActionReq.ParamsDTO();
        param.setDid(did);
        param.setSiid(2);
        param.setAiid(aiid);
        ioTActionRequest.setParams(param);
        iotBaseReq.setData(ioTActionRequest);
        actionResult.bindSource(typedInstance.sendAction(model, iotBaseReq.getBody()));
    }

    /**
     * Sends siid 4, aiid 2 and reports to its own secondaryActionResult, so it does not overwrite
     * what actionResult observers see.
     */
    public void runSecondaryAction(String model, String did) {
        IoTBaseReq<IoTActionReq> iotBaseReq = new IoTBaseReq<>();
        int id = 10000 + new Random().nextInt(10000);
        iotBaseReq.setId(id);
        iotBaseReq.setDid(did);
        IoTActionReq ioTActionRequest = new IoTActionReq();
        ioTActionRequest.setId(id);
        ioTActionRequest.setMethod("action");
        IoTActionReq.ParamsDTO param = new IoTActionReq.ParamsDTO();
        param.setDid(did);
        param.setSiid(4);
        param.setAiid(2);
        ioTActionRequest.setParams(param);
        iotBaseReq.setData(ioTActionRequest);
        secondaryActionResult.bindSource(typedInstance.sendAction(model, iotBaseReq.getBody()));
    }

    /**
     * Sends siid 10001, aiid 1 with one input: piid 1, whose value is the string
     * {"operType":"monitor","operation":"end"}.
     */
    public void startMonitor(String model, String did) {
        IoTBaseReq<IoTActionReq> iotBaseReq = new IoTBaseReq<>();
        int id = 10000 + new Random().nextInt(10000);
        iotBaseReq.setId(id);
        iotBaseReq.setDid(did);
        IoTActionReq ioTActionRequest = new IoTActionReq();
        ioTActionRequest.setId(id);
        ioTActionRequest.setMethod("action");
        IoTActionReq.ParamsDTO param = new IoTActionReq.ParamsDTO();
        param.setDid(did);
        param.setSiid(10001);
        param.setAiid(1);

        List<IoTActionReq.ParamsDTO.InDTO> inDTOList = new ArrayList<>();
        IoTActionReq.ParamsDTO.InDTO inDTO0 = new IoTActionReq.ParamsDTO.InDTO();
        JsonObject inDTOV0 = new JsonObject();
        inDTOV0.addProperty("operType", "monitor");
        inDTOV0.addProperty("operation", "end");
        inDTO0.setPiid(1);
        // The input value is the JSON text of inDTOV0, not a nested object, so the server receives
        // it as a string field.
        inDTO0.setValue(inDTOV0.toString());
        inDTOList.add(inDTO0);
        param.setIn(inDTOList);

        ioTActionRequest.setParams(param);
        iotBaseReq.setData(ioTActionRequest);
        monitorResult.bindSource(typedInstance.sendAction(model, iotBaseReq.getBody()));
    }

    /**
     * Writes to the same prop.s_video_config key that loadVideoConfig reads.
     */
    public void setPrivacyAuth(String did) {
        IoTBaseReq<JsonObject> iotBaseReq = new IoTBaseReq<>();
        iotBaseReq.setDid(did);
        iotBaseReq.setId(10000 + new Random().nextInt(10000));

        JsonObject setAttrValue = new JsonObject();
        JsonObject setAttrBaseValue = new JsonObject();
        setAttrBaseValue.addProperty("privacyAuthed", true);
        // The attribute value is the string {"privacyAuthed":true}, produced by Gson, rather than
        // a nested object; readers of this key have to parse it again.
        setAttrValue.addProperty("prop.s_video_config", new Gson().toJson(setAttrBaseValue));

        iotBaseReq.setData(setAttrValue);
        privacyResult.bindSource(typedInstance.setAttributes(iotBaseReq.getBody()));
    }


    /**
     * Part of DownloadDialogOwner: it delegates to DownloadDialogHelper with this ViewModel and
     * returns whatever the helper builds on each call.
     */
    @Override
    public UnPeekLiveData<DownloadPluginDialogFragment.DownloadResult> getDownloadCallback() {
        return DownloadDialogHelper.createCallback(this);
    }
}
