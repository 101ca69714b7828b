/*
 * Exposes the feedback flow to the UI: submitting, viewing history and details, closing, deleting,
 * chatting on a feedback item, and listing products to pick from. Each load method hands a service
 * call from the inherited typedInstance to one of seven SingleSourceLiveData holders, using either
 * bindSource or setSource, and the getters expose those holders for observing. Request bodies come
 * prebuilt from FeedbackDTO or FeedbackChatDTO. fetchUploadUrl is the one synchronous method: it
 * runs the upload-URL call on the caller's thread and returns the parsed body directly.
 */
package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.FeedbackChatBean;
import android.dreame.module.bean.FeedbackHistoryBean;
import android.dreame.module.bean.FeedbackResultBean;
import android.dreame.module.bean.GenUploadUrlBean;
import android.dreame.module.bean.ProductListContent;
import android.dreame.module.dto.FeedbackChatDTO;
import android.dreame.module.dto.FeedbackDTO;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.net.SingleSourceLiveData;
import android.dreame.module.net.AuthService;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackViewModel extends BaseViewModel<AuthService> {

    private SingleSourceLiveData<BaseHttpResult<FeedbackResultBean>> submitResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<FeedbackHistoryBean>> feedbackHistory = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<FeedbackResultBean>> feedbackDetail = new SingleSourceLiveData<>(loading);
    /**
     * closeResult and deleteResult use the raw BaseHttpResult type, so observers get no typed
     * payload from them.
     */
    private SingleSourceLiveData<BaseHttpResult> closeResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult> deleteResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<FeedbackChatBean>> chatResult = new SingleSourceLiveData<>(loading);
    /**
     * Filled by loadProductList; unlike most holders here it is fed through setSource.
     */
    private SingleSourceLiveData<BaseHttpResult<List<ProductListContent>>> productList = new SingleSourceLiveData<>(loading);


    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts the close request for one issue id; the outcome arrives on closeResult.
     */
    public void closeFeedback(String issueId) {
        closeResult.bindSource(typedInstance.closeFeedback(issueId));
    }

    /**
     * Shares no holder with closeFeedback, so a screen can watch deletion and closing separately.
     */
    public void deleteFeedback(String feedbackId) {
        deleteResult.bindSource(typedInstance.deleteFeedback(feedbackId));
    }

    public LiveData<BaseHttpResult> getDeleteResult() {
        return deleteResult;
    }

    public void submitFeedback(FeedbackDTO feedbackDTO) {
        // The body is built by the DTO; the result, typed as FeedbackResultBean, arrives on
        // submitResult.
        submitResult.bindSource(typedInstance.submitFeedback(feedbackDTO.getBody()));
    }

    public void loadFeedbackDetail(String feedbackNo) {
        feedbackDetail.bindSource(typedInstance.getFeedbackDetail(feedbackNo));
    }

    public LiveData<BaseHttpResult> getCloseResult() {
        return closeResult;
    }

    public LiveData<BaseHttpResult<FeedbackResultBean>> getFeedbackDetail() {
        return feedbackDetail;
    }

    /**
     * page and pageSize are passed through unchanged, so paging and bounds are left to the server.
     */
    public void loadFeedbackHistory(int page, int pageSize) {
        feedbackHistory.setSource(typedInstance.getFeedbackHistory(page, pageSize));
    }

    public LiveData<BaseHttpResult<FeedbackHistoryBean>> getFeedbackHistory() {
        return feedbackHistory;
    }

    public LiveData<BaseHttpResult<FeedbackResultBean>> getSubmitResult() {
        return submitResult;
    }

    public LiveData<BaseHttpResult<List<ProductListContent>>> getProductList() {
        return productList;
    }

    public void loadProductList(String lang, String type) {
        // The tenant id is read from the current account each time this runs, so an account has to
        // be set before the product list is requested.
        productList.setSource(typedInstance.getProductList(lang, AccountManager.getAccount().getTenant_id(), type));
    }

    public LiveData<BaseHttpResult<FeedbackChatBean>> getChatResult() {
        return chatResult;
    }

    /**
     * Blocks until the response arrives, because Call.execute runs synchronously, so it must be
     * called off the Android main thread. Network failures surface as IOException, and Retrofit's
     * body() returns null for a non-2xx response.
     */
    public BaseHttpResult<GenUploadUrlBean> fetchUploadUrl(String fileName) throws IOException {
        Call<BaseHttpResult<GenUploadUrlBean>> call = typedInstance.genUploadUrl(fileName);
        Response<BaseHttpResult<GenUploadUrlBean>> response = call.execute();
        return response.body();
    }

    public void sendFeedbackChat(String feedbackNo, FeedbackChatDTO feedbackChatDTO) {
        // The feedback number picks the conversation and the DTO supplies the message body; the
        // reply lands on chatResult.
        chatResult.bindSource(typedInstance.sendFeedbackChat(feedbackNo, feedbackChatDTO.getBody()));
    }
}
