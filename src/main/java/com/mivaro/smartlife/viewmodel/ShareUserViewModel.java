/*
 * Lists the users a device is shared with and adds a user to it, sending each request as signed
 * JSON. The add result is delivered on the channel exposed by getRemoveResult.
 */
package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.ShareUserBean;
import android.dreame.module.net.AuthService;
import android.dreame.module.net.SingleSourceLiveData;
import android.dreame.module.util.GsonUtils;
import android.dreame.module.util.SignUtil;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShareUserViewModel extends BaseViewModel<AuthService> {

    private SingleSourceLiveData<BaseHttpResult<List<ShareUserBean>>> shareUserList = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult<Boolean>> removeResult = new SingleSourceLiveData<>(loading);

    public ShareUserViewModel(@NonNull Application application) {
        super(application);
    }

    public void addShareUser(String did,String uid) {
        RequestBody requestBody ;
        Map<String, Object> params = new HashMap<>();
        // did goes under "did" and uid under "shareUid", the same keys shareDevice in
        // ShareDeviceViewModel sends.
        params.put("did", did);
        params.put("shareUid", uid);

        requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                SignUtil.sign(GsonUtils.toJson(params)));
        // The response to adding a user lands in removeResult, so observers of getRemoveResult
        // receive add outcomes.
        removeResult.setSource(typedInstance.addShareUser(requestBody));
    }

    public LiveData<BaseHttpResult<Boolean>> getRemoveResult() {
        return removeResult;
    }

    public void loadShareUsers(String id) {

        Map<String, Object> params = new HashMap<>();
        // Unlike ShareDeviceViewModel.loadShareUsers, the device id is sent inside a signed JSON
        // body rather than as a direct argument.
        params.put("did", id);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                SignUtil.sign(GsonUtils.toJson(params)));

        // Uses setSourceQuietly, while addShareUser uses setSource.
        shareUserList.setSourceQuietly(typedInstance.fetchDeviceShareUsers(requestBody));
    }

    public LiveData<BaseHttpResult<List<ShareUserBean>>> getShareUserList() {
        return shareUserList;
    }
}
