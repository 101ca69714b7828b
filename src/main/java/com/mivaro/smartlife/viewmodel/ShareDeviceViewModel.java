/*
 * Manages device sharing: it lists candidate users for a device, lists the users it is already
 * shared with, sends a share and cancels one, each into its own channel. Only shareDevice builds
 * its body here, as signed JSON; the others pass ids straight to the service.
 */
package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.ShareUserBean;
import android.dreame.module.bean.UserInfoBean;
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

public class ShareDeviceViewModel extends BaseViewModel<AuthService> {
    private SingleSourceLiveData<BaseHttpResult<Boolean>> shareResult = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult<List<UserInfoBean>>> userList = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult<List<ShareUserBean>>> shareUserList = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult> operationResult = new SingleSourceLiveData<>(loading);

    public ShareDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    public void cancelShare(String id) {
        // The only action here that uses setSourceQuietly; the rest use setSource.
        operationResult.setSourceQuietly(this.typedInstance.cancelShare(id));
    }

    public LiveData<BaseHttpResult> getOperationResult() {
        return operationResult;
    }

    public LiveData<BaseHttpResult<List<UserInfoBean>>> getUserList() {
        return userList;
    }

    public void loadShareUsers(int id) {
        // Takes the device id as an int, while loadUsers takes a string did.
        shareUserList.setSource(typedInstance.fetchShareUsers(id));
    }

    public LiveData<BaseHttpResult<List<ShareUserBean>>> getShareUserList() {
        return shareUserList;
    }

    public LiveData<BaseHttpResult<Boolean>> getShareResult() {
        return shareResult;
    }


    public void loadUsers(String did) {
        userList.setSource(typedInstance.fetchUsers(did));
    }

    public void shareDevice(String code,String did) {
        RequestBody requestBody;
        Map<String, Object> params = new HashMap<>();
        // The first argument, code, is sent under "did" and the second, did, under "shareUid", so
        // callers must pass them in that order.
        params.put("did", code);
        params.put("shareUid", did);

        // The JSON text goes through SignUtil.sign before being wrapped as an application/json
        // body.
        requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                SignUtil.sign(GsonUtils.toJson(params)));
        shareResult.setSource(typedInstance.shareDevice(requestBody));
    }

}
