/*
 * Drives the password reset by email or by phone. Sending a code, verifying it and resetting each
 * have their own channel, and the email and phone variants of each step share that channel. No
 * order among the steps is enforced here, so sequencing them is left to the screen.
 */
package com.mivaro.smartlife.viewmodel;

import android.app.Application;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.SMSCodeBean;
import android.dreame.module.dto.EmailCodeDTO;
import android.dreame.module.dto.ResetPswEmailDTO;
import android.dreame.module.dto.ResetPswPhoneDTO;
import android.dreame.module.dto.SMSDTO;
import android.dreame.module.dto.VerifyEmailCodeDTO;
import android.dreame.module.dto.VerifySMSDTO;
import android.dreame.module.net.AuthService;
import android.dreame.module.net.SingleSourceLiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

public class ResetViewModel extends BaseViewModel<AuthService> {


    /**
     * Carries results of both sendResetEmailCode and sendResetSms.
     */
    private SingleSourceLiveData<BaseHttpResult<SMSCodeBean>> smsCodeResult = new SingleSourceLiveData<>(loading);

    /**
     * Email and SMS verification both report here.
     */
    private SingleSourceLiveData<BaseHttpResult> verifyResult = new SingleSourceLiveData<>(loading);

    /**
     * Shared by resetPasswordByEmail and resetPasswordByPhone.
     */
    private SingleSourceLiveData<BaseHttpResult> resetResult = new SingleSourceLiveData<>(loading);

    public ResetViewModel(@NonNull Application application) {
        super(application);
    }


    public LiveData<BaseHttpResult> getResetResult() {
        return resetResult;
    }

    public LiveData<BaseHttpResult<SMSCodeBean>> getSmsCodeResult() {
        return smsCodeResult;
    }

    public LiveData<BaseHttpResult> getVerifyResult() {
        return verifyResult;
    }

    public void resetPasswordByEmail(ResetPswEmailDTO resetPswEmailDTO) {
        // Every action in this class uses setSource and takes its request body from the DTO's
        // getBody.
        resetResult.setSource(typedInstance.resetPasswordByEmail(resetPswEmailDTO.getBody()));
    }

    public void resetPasswordByPhone(ResetPswPhoneDTO resetPswPhoneDTO) {
        resetResult.setSource(typedInstance.resetPasswordByPhone(resetPswPhoneDTO.getBody()));
    }

    public void sendResetEmailCode(EmailCodeDTO emailCodeDTO) {
        smsCodeResult.setSource(typedInstance.sendResetEmailCode(emailCodeDTO.getBody()));
    }

    public void sendResetSms(SMSDTO smsdto) {
        smsCodeResult.setSource(typedInstance.sendResetSmsCode(smsdto.getBody()));
    }

    public void verifyResetEmailCode(VerifyEmailCodeDTO verifyEmailCodeDTO) {
        verifyResult.setSource(typedInstance.verifyResetEmailCode(verifyEmailCodeDTO.getBody()));
    }

    public void verifyResetSms(VerifySMSDTO verifySMSDTO) {
        verifyResult.setSource(typedInstance.verifyResetSmsCode(verifySMSDTO.getBody()));
    }
}
