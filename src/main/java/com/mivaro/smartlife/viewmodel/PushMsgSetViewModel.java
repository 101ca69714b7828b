/*
 * Reads and saves the push-message settings through one SingleSourceLiveData, so a save's response
 * reaches the same observers as the initial load.
 */
package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.MsgSettingBean;
import android.dreame.module.net.AuthService;
import android.dreame.module.net.SingleSourceLiveData;

import androidx.annotation.NonNull;

public class PushMsgSetViewModel extends BaseViewModel<AuthService> {
    private SingleSourceLiveData<BaseHttpResult<MsgSettingBean>> msgSetting = new SingleSourceLiveData<BaseHttpResult<MsgSettingBean>>(loading);

    public PushMsgSetViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadMsgSetting() {
        msgSetting.setSourceQuietly(typedInstance.fetchMsgSetting());
    }

    public SingleSourceLiveData<BaseHttpResult<MsgSettingBean>> getMsgSetting() {
        return msgSetting;
    }


    public void saveMsgSetting(MsgSettingBean msgSettingBean) {
        // Saving uses setSource while loading uses setSourceQuietly. The settings bean supplies
        // its own request body.
        msgSetting.setSource(typedInstance.saveMsgSetting(msgSettingBean.getBody()));
    }
}
