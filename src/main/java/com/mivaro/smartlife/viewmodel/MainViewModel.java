package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.bean.MessageStat;
import android.dreame.module.dto.DeviceListDTO;
import android.dreame.module.net.AuthService;
import android.dreame.module.net.SingleSourceLiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

/**
 * The main screen's ViewModel tied to AuthService: holds the device list and the unread-message counts of
 * MainActivity2.
 */
public class MainViewModel extends BaseViewModel<AuthService> {
    private final SingleSourceLiveData<BaseHttpResult<DeviceListBean>> deviceList = new SingleSourceLiveData<>(loading);
    private final SingleSourceLiveData<BaseHttpResult<MessageStat>> messageStat = new SingleSourceLiveData<>(loading);

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<BaseHttpResult<DeviceListBean>> getDeviceList() {
        return deviceList;
    }

    public void loadDeviceList(DeviceListDTO deviceListDTO) {
        deviceList.setSource(typedInstance.getDeviceList(deviceListDTO.getBody()));
    }

    public LiveData<BaseHttpResult<MessageStat>> getMessageStat() {
        return messageStat;
    }

    public void loadMessageStat() {
        messageStat.setSource(typedInstance.getMessageStat());
    }

}
