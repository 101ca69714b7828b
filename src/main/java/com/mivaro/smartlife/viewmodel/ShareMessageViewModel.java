/*
 * Handles the share-message inbox. It pages messages, marks one, several or all as read, and
 * answers share requests either with device details or by message id. Replies share one channel
 * and read marks another, so one observer sees every variant of each. Request bodies are built as
 * signed JSON, except in readMessage, which hands a plain map to the service.
 */
package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.CommonPageBean;
import android.dreame.module.bean.ShareMessageContent;
import android.dreame.module.net.AuthService;
import android.dreame.module.net.SingleSourceLiveData;
import android.dreame.module.util.GsonUtils;
import android.dreame.module.util.SignUtil;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShareMessageViewModel extends BaseViewModel<AuthService> {
    public ShareMessageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * These fields sit after the constructor, but Java runs their initialisers as soon as super
     * returns, so they exist before any method can be called.
     */
    private SingleSourceLiveData<BaseHttpResult<CommonPageBean<ShareMessageContent>>> messagePage = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult> readResult = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult> markResult = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult> replyResult = new SingleSourceLiveData<>(loading);

    public void replyShareRequest(String id, boolean accpect, String did, String uid) {
        RequestBody requestBody;
        Map<String, Object> params = new HashMap<>();
        // accept goes out as a JSON boolean. id is sent as deviceId, did as model and uid as
        // ownUid.
        params.put("accept", accpect);
        params.put("deviceId", id);
        params.put("model", did);
        params.put("ownUid", uid);
        requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                SignUtil.sign(GsonUtils.toJson(params)));
        replyResult.setSourceQuietly(typedInstance.replyShareRequest(requestBody));
    }

    public void replyShareRequestById(String id, boolean accpect) {
        RequestBody requestBody;
        Map<String, Object> params = new HashMap<>();
        params.put("accept", accpect);
        // Only accept is in the body; the message id travels as a separate argument to
        // replyShareRequestById.
        requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                SignUtil.sign(GsonUtils.toJson(params)));
        replyResult.setSourceQuietly(typedInstance.replyShareRequestById(id, requestBody));
    }

    public LiveData<BaseHttpResult> getReplyResult() {
        return replyResult;
    }

    public SingleSourceLiveData<BaseHttpResult> getReadResult() {
        return readResult;
    }

    public void readMessage(String id) {
        HashMap<String, Serializable> map = new HashMap<String, Serializable>() {
            {
                // id goes under msgIds as one string, in a map that is not signed. This differs
                // from markMessagesRead, which signs a JSON body using the same key.
                put("msgIds", id);
            }
        };
        readResult.setSource(typedInstance.readMessages(map));
    }

    public void loadMessagePage(int pageNumber, int pageSize) {
        // Page number and size pass through unchanged; no default size is applied here.
        this.messagePage.setSourceQuietly(this.typedInstance.fetchMessagePage(pageNumber, pageSize));
    }

    public LiveData<BaseHttpResult<CommonPageBean<ShareMessageContent>>> getMessagePage() {
        return messagePage;
    }

    public SingleSourceLiveData<BaseHttpResult> getMarkResult() {
        return markResult;
    }

    public void markAllRead() {
        markResult.setSourceQuietly(typedInstance.markAllRead());
    }


    public void markMessagesRead( String ids) {

        Map<String, Object> params = new HashMap<>();
        // ids is sent as one string under msgIds; nothing here splits or joins it.
        params.put("msgIds", ids);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                SignUtil.sign(GsonUtils.toJson(params)));
        markResult.setSourceQuietly(typedInstance.markMessagesRead(requestBody));
    }


}
