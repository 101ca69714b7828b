/*
 * Backs the account screens. Each action method takes a DTO body or builds one, hands the
 * resulting call from the inherited typedInstance to a SingleSourceLiveData channel, and the
 * screen observes the matching getter. Several actions share one channel, so the channel alone
 * does not show which call produced a value. Every channel is built with the base class's loading
 * object. The selected country is kept apart in an UnPeekLiveData and is written only through
 * setCountry.
 */
package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.CheckPasswordBean;
import android.dreame.module.bean.CountryBean;
import android.dreame.module.bean.SMSCodeBean;
import android.dreame.module.bean.UserInfoBean;
import android.dreame.module.dto.ChangeEmailDTO;
import android.dreame.module.dto.ChangePhoneDTO;
import android.dreame.module.dto.CheckPasswordDTO;
import android.dreame.module.dto.EmailCodeDTO;
import android.dreame.module.dto.ResetPasswordDTO;
import android.dreame.module.dto.SMSDTO;
import android.dreame.module.dto.UnbindEmailDTO;
import android.dreame.module.dto.UnbindPhoneDTO;
import android.dreame.module.dto.UpdateUserInfoDTO;
import android.dreame.module.dto.VerifyEmailCodeDTO;
import android.dreame.module.dto.VerifySMSDTO;
import android.dreame.module.dto.VerifyUnbindSmsCodeDTO;
import android.dreame.module.net.AuthService;
import android.dreame.module.net.MultipartUtil;
import android.dreame.module.net.SingleSourceLiveData;
import android.dreame.module.util.FileUtils;
import android.dreame.module.util.SignUtil;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MineViewModel extends BaseViewModel<AuthService> {

    /**
     * Fed by loadUserInfo, refreshUserInfo, updateUserInfo, changeEmail, changePhone and
     * uploadAvatar, so whichever of these runs last decides what observers of getUserInfoResult
     * receive next.
     */
    private SingleSourceLiveData<BaseHttpResult<UserInfoBean>> userInfoResult = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult<SMSCodeBean>> smsCodeResult = new SingleSourceLiveData<>(loading);

    /**
     * Shared by verifyEmailCode, verifySms and verifyUnbindSmsCode.
     */
    private SingleSourceLiveData<BaseHttpResult> verifyResult = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult> resetPasswordResult = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult<CheckPasswordBean>> checkPasswordResult = new SingleSourceLiveData<>(loading);


    /**
     * Shared by unbindEmail and unbindPhone.
     */
    private SingleSourceLiveData<BaseHttpResult<Boolean>> unbindResult = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult> miscResult = new SingleSourceLiveData<>(loading);

    private SingleSourceLiveData<BaseHttpResult> apiResult = new SingleSourceLiveData<>(loading);

    /**
     * Has no network source. Since getCountry exposes it only as LiveData, setCountry is the only
     * writer.
     */
    private UnPeekLiveData<CountryBean> country = new UnPeekLiveData<>();


    public MineViewModel(@NonNull Application application) {
        super(application);
    }

    public void setCountry(CountryBean country) {
        this.country.setValue(country);
    }

    public void updateUserInfo(UpdateUserInfoDTO dto) {
        userInfoResult.setSource(typedInstance.updateUserInfo(dto.getBody()));
    }

    public void verifyEmailCode(VerifyEmailCodeDTO dto) {
        verifyResult.setSource(typedInstance.verifyEmailCode(dto.getBody()));
    }

    public void verifySms(VerifySMSDTO dto) {
        verifyResult.setSource(typedInstance.verifySmsCode(dto.getBody()));
    }

    public void verifyUnbindSmsCode(VerifyUnbindSmsCodeDTO dto) {
        verifyResult.setSource(typedInstance.verifyUnbindSmsCode(dto.getBody()));
    }

    public void changeEmail(ChangeEmailDTO dto) {
        // Email and phone changes both call changeAccount; only the DTO body differs.
        userInfoResult.setSource(typedInstance.changeAccount(dto.getBody()));
    }

    public void changePhone(ChangePhoneDTO dto) {
        userInfoResult.setSource(typedInstance.changeAccount(dto.getBody()));
    }

    public void checkPassword(CheckPasswordDTO dto) {
        // Uses setSourceQuietly, as refreshUserInfo does, while every other request in this class
        // uses setSource.
        checkPasswordResult.setSourceQuietly(typedInstance.checkPassword(dto.getBody()));
    }

    public LiveData<BaseHttpResult<CheckPasswordBean>> getCheckPasswordResult() {
        return checkPasswordResult;
    }

    public LiveData<CountryBean> getCountry() {
        return country;
    }

    public LiveData<BaseHttpResult> getMiscResult() {
        return miscResult;
    }

    public LiveData<BaseHttpResult> getApiResult() {
        return apiResult;
    }

    public LiveData<BaseHttpResult> getResetPasswordResult() {
        return resetPasswordResult;
    }

    public LiveData<BaseHttpResult<SMSCodeBean>> getSmsCodeResult() {
        return smsCodeResult;
    }

    public LiveData<BaseHttpResult<Boolean>> getUnbindResult() {
        return unbindResult;
    }

    public void loadUserInfo() {
        userInfoResult.setSource(typedInstance.getUserInfo());
    }


    public LiveData<BaseHttpResult<UserInfoBean>> getUserInfoResult() {
        return userInfoResult;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /** Makes the service again, at the base URL now in effect (after a change of region). */
    public void refresh() {
        // Must be called before the next request that should reach the new base URL.
        initTypedInstance();
    }

    public void refreshUserInfo() {
        // Same request as loadUserInfo and the same userInfoResult channel, but passed through
        // setSourceQuietly.
        userInfoResult.setSourceQuietly(typedInstance.getUserInfo());
    }

    public LiveData<BaseHttpResult> getVerifyResult() {
        return verifyResult;
    }

    public void loadMiscResult() {
        miscResult.setSource(typedInstance.fetchMiscResult());
    }

    public void loadApiResult() {
        apiResult.setSource(typedInstance.fetchApiResult());
    }

    public void resetPassword(ResetPasswordDTO dto) {
        resetPasswordResult.setSource(typedInstance.resetPassword(dto.getBody()));
    }

    public void sendEmailCode(EmailCodeDTO dto) {
        smsCodeResult.setSource(typedInstance.sendEmailCode(dto.getBody()));
    }

    public void sendSms(SMSDTO smsdto) {
        smsCodeResult.setSource(typedInstance.sendSmsCode(smsdto.getBody()));
    }

    public void updateLanguage(String language) {
        RequestBody requestBody;
        Map<String, Object> params = new HashMap<>();
        params.put("lang", language);
        // Builds {"lang": language}, passes the JSON text through SignUtil.sign and sends the
        // signed text as an application/json body.
        requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                SignUtil.sign(new Gson().toJson(params)));
        // The response lands on smsCodeResult, so observers of getSmsCodeResult receive
        // language-update results as well as code-send results.
        this.smsCodeResult.setSource(this.typedInstance.updateLanguage(requestBody));
    }


    public void unbindEmail(UnbindEmailDTO dto) {
        unbindResult.setSource(typedInstance.unbindEmail(dto.getBody()));
    }

    public void unbindPhone(UnbindPhoneDTO dto) {
        unbindResult.setSource(typedInstance.unbindPhone(dto.getBody()));
    }

    public void uploadAvatar(File file) {
         // ".jpeg" names are uploaded as ".jpg"
         if(file.getName().contains("jpeg")){
            String s = file.getName().replace("jpeg", "jpg");
            file = FileUtils.rename(file, s);
        }
        // The upload uses the File returned by rename, sent under the multipart field name "file".
        userInfoResult.setSource(typedInstance.uploadAvatar(
                MultipartUtil.createFilePart("file", file)
        ));
    }

}
