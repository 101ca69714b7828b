/*
 * Serves the message screens: paged message lists, per-device messages, deleting and marking
 * messages read, device details and unread counts. Each method hands a service call from the
 * inherited typedInstance to one of six SingleSourceLiveData holders that the getters expose.
 * Deleting by device and deleting by message ids share deleteResult, and the id-list methods join
 * their ids with commas before sending. Like HomeViewModel, the class supplies its plugin-download
 * callback through DownloadDialogHelper.
 */
package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.LocalApplication;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.CommonPageBean;
import android.dreame.module.bean.DeviceListBean;
import com.mivaro.smartlife.common.model.push.DeviceMessageBean;
import android.dreame.module.bean.MessageStat;
import android.dreame.module.bean.MsgListContent;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.net.SingleSourceLiveData;
import android.dreame.module.net.AuthService;
import android.dreame.module.util.SignUtil;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.mivaro.smartlife.ui.dialog.DownloadPluginDialogFragment;
import com.google.gson.Gson;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageViewModel extends BaseViewModel<AuthService> implements DownloadDialogOwner {

    private SingleSourceLiveData<BaseHttpResult<CommonPageBean<MsgListContent>>> messagePage = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<List<DeviceMessageBean>>> deviceMessages = new SingleSourceLiveData<>(loading);
    /**
     * Shared by clearDeviceMessages and deleteMessages, so one observer sees the outcome of both.
     */
    private SingleSourceLiveData<BaseHttpResult> deleteResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult> readResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<DeviceListBean.Device>> device = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<MessageStat>> messageStat = new SingleSourceLiveData<>(loading);

    public MessageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Deletes by device rather than by message, sending a single deviceId entry through the same
     * delete call as deleteMessages.
     */
    public void clearDeviceMessages(String deviceId) {
        // The double-brace form makes an anonymous HashMap subclass whose instance initializer
        // adds the one entry.
        HashMap<String, Serializable> map = new HashMap<String, Serializable>() {{
            put("deviceId", deviceId);
        }};
        deleteResult.bindSource(typedInstance.deleteMessages(map));
    }

    /**
     * Joins the ids with commas, with no leading or trailing comma: ["a","b","c"] becomes "a,b,c",
     * and an empty list sends "".
     */
    public void deleteMessages(List<String> mids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mids.size(); i++) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append(mids.get(i));
        }
        HashMap<String, Serializable> map = new HashMap<String, Serializable>() {{
            put("msgIds", builder.toString());
        }};
        deleteResult.bindSource(typedInstance.deleteMessages(map));
    }

    public SingleSourceLiveData<BaseHttpResult> getDeleteResult() {
        return deleteResult;
    }

    /**
     * Same signed request as DeviceViewModel.loadDeviceDetail, carrying did plus the current
     * language from DeviceTokenProvider.
     */
    public void loadDevice(String deviceId) {
        Map<String, Serializable> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("lang", DeviceTokenProvider.getLanguage(LocalApplication.getInstance()));
        device.setSource(typedInstance.getDeviceInfo(RequestBody.create(MediaType.parse("application/json"), SignUtil.sign(new Gson().toJson(map)))));
    }

    public LiveData<BaseHttpResult<DeviceListBean.Device>> getDevice() {
        return device;
    }

    public void loadDeviceMessages(String deviceId) {
        deviceMessages.setSource(typedInstance.getDeviceMessages(deviceId));
    }

    public LiveData<BaseHttpResult<List<DeviceMessageBean>>> getDeviceMessages() {
        return deviceMessages;
    }

    public void loadMessageStat() {
        messageStat.setSource(typedInstance.getMessageStat());
    }

    public SingleSourceLiveData<BaseHttpResult<MessageStat>> getMessageStat() {
        return messageStat;
    }

    /**
     * All four filters go to the server unchanged. read and pageNumber are ints whose allowed
     * values are set by the service.
     */
    public void loadMessagePage(String deviceId, String localCode, int read, int pageNumber) {
        messagePage.setSource(typedInstance.getMessageList(deviceId, localCode, read, pageNumber));
    }

    public LiveData<BaseHttpResult<CommonPageBean<MsgListContent>>> getMessagePage() {
        return messagePage;
    }

    public SingleSourceLiveData<BaseHttpResult> getReadResult() {
        return readResult;
    }

    /**
     * Builds the same comma-joined string as deleteMessages, but with the separator written before
     * every id except the first. ["x","y"] gives "x,y".
     */
    public void markMessagesRead(List<String> ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i == 0) {
                builder.append(ids.get(i));
            } else {
                builder.append(",");
                builder.append(ids.get(i));
            }
        }
        // The joined ids are sent as one string argument rather than a map.
        readResult.bindSource(typedInstance.markMessagesRead(builder.toString()));
    }

    /**
     * Delegates to DownloadDialogHelper with this ViewModel, in the same way as HomeViewModel.
     */
    @Override
    public UnPeekLiveData<DownloadPluginDialogFragment.DownloadResult> getDownloadCallback() {
        return DownloadDialogHelper.createCallback(this);
    }
}
