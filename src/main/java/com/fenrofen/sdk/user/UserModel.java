/*
 * Keeps the user and its connection settings both in fields and in the UserStorage it is given.
 * Each getter returns its field and loads it from storage only while the field is null. Each save
 * sets the field first and then stores it, returning the storage's result. The removes clear the
 * fields and then the stored copies.
 */
package com.fenrofen.sdk.user;

import android.content.Context;
import android.text.TextUtils;

import com.fenrofen.sdk.bean.FenrofenIotInfo;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.RedirectInfo;
import com.fenrofen.sdk.bean.UserInfo;

/**
 * The logged-in user of the SDK: kept in memory and in the {@link UserStorage}; the first read
 * loads it from the storage.
 */
public class UserModel {
    private final Context context;
    private final UserStorage storage;
    private UserInfo user;
    private MqttInfo mqtt;
    private MqttIotInfo mqttIot;
    private FenrofenIotInfo fenrofenIot;
    private RedirectInfo redirectInfo;

    public UserModel(Context context, UserStorage storage) {
        this.context = context;
        this.storage = storage;
    }

    /**
     * If storage.load returns null, the field stays null and every later call asks the storage
     * again.
     */
    public UserInfo getUser() {
        if (user == null) user = storage.load();
        return user;
    }

    /**
     * The field takes the new user even when store returns false, so getUser returns it for the
     * rest of this instance's life though it was not kept.
     */
    public boolean saveUser(UserInfo userInfo) {
        user = userInfo;
        return storage.store(userInfo);
    }

    /**
     * Logged in means a user exists and its token is neither null nor empty; the check may trigger
     * the first load from storage.
     */
    public boolean isLogin() {
        UserInfo u = getUser();
        return u != null && !TextUtils.isEmpty(u.getUserToken());
    }

    /**
     * Clears user, mqtt and mqttIot only; fenrofenIot and redirectInfo stay in memory until
     * removeRedirectAndFenrofenIot clears them.
     */
    public boolean removeUser() {
        user = null;
        mqtt = null;
        mqttIot = null;
        return storage.remove();
    }

    public MqttInfo getMqtt() {
        if (mqtt == null) mqtt = storage.loadMqtt();
        return mqtt;
    }

    public boolean saveUserMqtt(MqttInfo mqttInfo) {
        mqtt = mqttInfo;
        return storage.storeMqtt(mqttInfo);
    }

    public MqttIotInfo getMqttIot() {
        if (mqttIot == null) mqttIot = storage.loadMqttIot();
        return mqttIot;
    }

    public boolean saveUserMqttIot(MqttIotInfo mqttIotInfo) {
        mqttIot = mqttIotInfo;
        return storage.storeMqttIot(mqttIotInfo);
    }

    public FenrofenIotInfo getFenrofenIot() {
        if (fenrofenIot == null) fenrofenIot = storage.loadFenrofenIot();
        return fenrofenIot;
    }

    public boolean saveUserFenrofenIot(FenrofenIotInfo info) {
        fenrofenIot = info;
        return storage.storeFenrofenIot(info);
    }

    public RedirectInfo getRedirectInfo() {
        if (redirectInfo == null) redirectInfo = storage.loadRedirectInfo();
        return redirectInfo;
    }

    public boolean saveUserRedirectInfo(RedirectInfo info) {
        redirectInfo = info;
        return storage.storeRedirectInfo(info);
    }

    /**
     * Same pattern for the redirect and IoT settings: fields first, then storage, whose result is
     * returned.
     */
    public boolean removeRedirectAndFenrofenIot() {
        redirectInfo = null;
        fenrofenIot = null;
        return storage.removeRedirectAndFenrofenIot();
    }
}
