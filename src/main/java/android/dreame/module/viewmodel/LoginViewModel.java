/*
 * Holds the login and registration requests of one screen. Each public action method builds a
 * request body, either a parameter map or a DTO's getBody() result, calls the matching AuthService
 * method on typedInstance, and passes the returned source into its own SingleSourceLiveData field.
 * Every holder is built with the shared loading object from BaseViewModel, and each getter returns
 * the same holder object for the view model's whole life. A screen can therefore subscribe to a
 * getter once and then call the action method any number of times, since each call only sets a new
 * source on that same holder.
 */
package android.dreame.module.viewmodel;

import android.app.Application;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.OAuthBean;
import android.dreame.module.bean.SMSCodeBean;
import android.dreame.module.bean.UserInfoBean;
import android.dreame.module.dto.MobileRegisterDTO;
import android.dreame.module.dto.RegisterDTO;
import android.dreame.module.dto.SMSDTO;
import android.dreame.module.dto.SmsLoginRegisterDTO;
import android.dreame.module.dto.SmsLoginVerifyDTO;
import android.dreame.module.dto.VerifySMSDTO;
import android.dreame.module.net.AuthService;
import android.dreame.module.net.SingleSourceLiveData;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.mivaro.hacklibrary.HackJniHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The type parameter fixes typedInstance as AuthService, so every request below goes through that
 * service's methods.
 */
public class LoginViewModel extends BaseViewModel<AuthService> {


    /**
     * There is one holder per request kind, and similar pairs stay separate: smsCodeResult is fed
     * by requestSmsCode, while smsSendResult is fed by sendSmsCode, so observers must pick the
     * getter that matches the action they call.
     */
    private SingleSourceLiveData<OAuthBean> passwordLoginResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<UserInfoBean>> userInfoResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult> registerResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<SMSCodeBean>> smsCodeResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult> verifySmsResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult<SMSCodeBean>> smsSendResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<OAuthBean> smsLoginResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult> mobileRegisterResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult> smsLoginRegisterResult = new SingleSourceLiveData<>(loading);
    private SingleSourceLiveData<BaseHttpResult> smsLoginVerifyResult = new SingleSourceLiveData<>(loading);


    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<BaseHttpResult<SMSCodeBean>> getSmsSendResult() {
        return smsSendResult;
    }

    public LiveData<OAuthBean> getPasswordLoginResult() {
        return passwordLoginResult;
    }

    public LiveData<OAuthBean> getSmsLoginResult() {
        return smsLoginResult;
    }

    public LiveData<BaseHttpResult> getMobileRegisterResult() {
        return mobileRegisterResult;
    }

    public LiveData<BaseHttpResult> getRegisterResult() {
        return registerResult;
    }

    public LiveData<BaseHttpResult<SMSCodeBean>> getSmsCodeResult() {
        return smsCodeResult;
    }

    /**
     * This getter returns the holder as SingleSourceLiveData rather than LiveData, so a caller
     * holding it can also call setSource on it; the next getter does the same.
     */
    public SingleSourceLiveData<BaseHttpResult> getSmsLoginRegisterResult() {
        return smsLoginRegisterResult;
    }

    public SingleSourceLiveData<BaseHttpResult> getSmsLoginVerifyResult() {
        return smsLoginVerifyResult;
    }

    public void loadUserInfo() {
        userInfoResult.setSource(this.typedInstance.getUserInfo());
    }

    public LiveData<BaseHttpResult<UserInfoBean>> getUserInfoResult() {
        return userInfoResult;
    }

    public LiveData<BaseHttpResult> getVerifySmsResult() {
        return verifySmsResult;
    }


    /**
     * Sends a password grant with scope all. The raw password never goes into the map; only the
     * value HackJniHelper.signPassword returns for it does, and the phoneCode argument goes under
     * the camel-case key phoneCode.
     */
    public void loginWithPassword(String username, String password, String phoneCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", HackJniHelper.signPassword(password));
        params.put("grant_type", "password");
        params.put("scope", "all");
        params.put("phoneCode", phoneCode);
        passwordLoginResult.setSource(typedInstance.loginByPassword(params));
    }

    public void sendSmsCode(SMSDTO dto) {
        smsSendResult.setSource(typedInstance.sendSmsCode(dto.getBody()));
    }

    /**
     * The SMS grant uses the snake-case key phone_code instead, and authorization and encryption
     * are passed to loginBySms as their own arguments rather than inside the map.
     */
    public void loginWithSms(String phone, String phoneCode, String authorization, String encryption) {
        Map<String, Object> params = new HashMap<>();
        params.put("grant_type", "sms");
        params.put("scope", "all");
        params.put("phone", phone);
        params.put("phone_code", phoneCode);

        smsLoginResult.setSource(typedInstance.loginBySms(authorization, encryption, params));
    }

    /**
     * Arguments go to MobileRegisterDTO in the same order they arrive, so reordering this
     * signature also means reordering that constructor call.
     */
    public void registerMobile(String userName, String password, String phone, String phoneCode, String code,
                               int type, String registerIp) {
        MobileRegisterDTO dto = new MobileRegisterDTO(userName, password, phone, phoneCode, code,
                type, registerIp);
        mobileRegisterResult.setSource(typedInstance.registerByMobile(dto.getBody()));
    }


    public void register(String username, String password, String code, String registerIp) {
        // The password is also passed as its own confirmation
        RegisterDTO registerDTO = new RegisterDTO(username, password, password, code, registerIp);
        this.registerResult.setSource(this.typedInstance.register(registerDTO.getBody()));
    }


    public void requestSmsCode(SMSDTO dto) {
        smsCodeResult.setSource(typedInstance.getSmsCode(dto.getBody()));
    }


    /**
     * The DTO constructor takes encryption fourth, before position, randomCode and type, while
     * this method takes it last; keep the two orders in step when editing either.
     */
    public void smsLoginRegister(String phoneCode, String phone, String authorization, String position,
            String randomCode, int type, String encryption) {
        SmsLoginRegisterDTO dto = new SmsLoginRegisterDTO(phoneCode, phone, authorization,
                encryption, position, randomCode, type);
        smsLoginRegisterResult.setSource(typedInstance.smsLoginRegister(dto.getBody()));
    }


    public void verifySmsLogin(String phoneCode, String phone, String authorization, int type) {
        SmsLoginVerifyDTO dto = new SmsLoginVerifyDTO(phoneCode, phone, authorization, type);
        smsLoginVerifyResult.setSource(typedInstance.smsLoginVerify(dto.getBody()));
    }

    public void verifySms(String phoneCode, String phone, String randomCode, int randomType) {
        VerifySMSDTO dto = new VerifySMSDTO(phoneCode, phone, randomCode, randomType);
        verifySmsResult.setSource(typedInstance.verifySms(dto.getBody()));
    }
}
