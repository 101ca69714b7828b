/*
 * Persists the signed-in user's data as JSON. Each single-argument store method serializes an
 * object with fastjson into an encrypted MMKV entry under a fixed key. Each load method reads that
 * entry back and parses it, returning null when the entry is absent or parsing fails. load also
 * copies the partner ID and server addresses from a complete UserInfo into FenrofenSmartSdk's
 * static fields and registers the user's server URL. The SharedPreferences opened in the
 * constructor is used only by the two-argument store.
 */
package com.fenrofen.sdk.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.bean.FenrofenIotInfo;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.RedirectInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.user.UserStorage;
import com.fenrofen.sdk.utils.MMKVUtil;

public class UserPreferences implements UserStorage {

    /**
     * Stays null if the constructor received a null Context, so the two-argument store requires a
     * non-null Context at construction.
     */
    private SharedPreferences mSharedPreferences;

    public UserPreferences(Context context) {
        if (context != null) {
            mSharedPreferences = context.getSharedPreferences("FENROFEN_USER", Context.MODE_PRIVATE);
        }
    }

    @Override
    public UserInfo load() {
        // Stays null if parsing throws, since the catch swallows the error. If the exception comes
        // later, while setting the SDK fields, the already parsed object is still returned.
        UserInfo userInfo = null;
        String userJson = MMKVUtil.getEncryptData("user_info");
        if (userJson != null) {
            try {
                userInfo = JSON.parseObject(userJson,UserInfo.class);
                // apiServer and userToken must both be non-empty before the SDK's static server
                // state is overwritten; otherwise the parsed UserInfo is returned without touching
                // it.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getApiServer()) && !TextUtils.isEmpty(userInfo.getUserToken())) {
                    FenrofenSmartSdk.partnerId = userInfo.getPartnerId();
                    FenrofenSmartSdk.apiServer = userInfo.getApiServer();
                    FenrofenSmartSdk.logServer = userInfo.getLogServer();
                    FenrofenSmartSdk.addUserServerUrl(userInfo.getCountryCode(), userInfo.getUserAccount(), userInfo.getApiServer());
                }
            }catch (Exception e){

            }

        }
        return userInfo;
    }

    @Override
    public FenrofenIotInfo loadFenrofenIot() {
        FenrofenIotInfo fenrofenIotInfo = null;
        String fenrofenIotJson = MMKVUtil.getEncryptData("user_fenrofen_iot");
        try {
            if (fenrofenIotJson != null) {
                // An empty string is treated like a missing entry. loadMqtt has no such check and
                // passes the string straight to the parser.
                if (!fenrofenIotJson.equals("")) {
                    fenrofenIotInfo = JSON.parseObject(fenrofenIotJson, FenrofenIotInfo.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fenrofenIotInfo;
    }

    @Override
    public MqttInfo loadMqtt() {
        MqttInfo mqttInfo = null;
        String mqttJson = MMKVUtil.getEncryptData("user_mqtt");
        try {
            if (mqttJson != null) {
                mqttInfo = JSON.parseObject(mqttJson, MqttInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mqttInfo;
    }

    @Override
    public MqttIotInfo loadMqttIot() {
        MqttIotInfo mqttIotInfo = null;
        String mqttIotJson = MMKVUtil.getEncryptData("user_mqtt_iot");
        try {
            if (mqttIotJson != null) {
                if (!mqttIotJson.equals("")) {
                    mqttIotInfo = JSON.parseObject(mqttIotJson, MqttIotInfo.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mqttIotInfo;
    }


    @Override
    public RedirectInfo loadRedirectInfo() {
        RedirectInfo redirectInfo = null;
        String redirectJson = MMKVUtil.getEncryptData("user_redirect_info");
        try {
            if (redirectJson != null) {
                if (!redirectJson.equals("")) {
                    redirectInfo = JSON.parseObject(redirectJson, RedirectInfo.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return redirectInfo;
    }
    /**
     * Deletes four of the stored keys; the user_mqtt_iot entry written by storeMqttIot is kept.
     * Returns true unconditionally, since the deletions report no result.
     */
    @Override
    public boolean remove() {
        MMKVUtil.deleteEncryptData("user_info");
        MMKVUtil.deleteEncryptData("user_redirect_info");
        MMKVUtil.deleteEncryptData("user_fenrofen_iot");
        MMKVUtil.deleteEncryptData("user_mqtt");
        return true;
    }

    /**
     * Keeps user_info, so load still returns the user after this call.
     */
    @Override
    public boolean removeRedirectAndFenrofenIot() {
        MMKVUtil.deleteEncryptData("user_redirect_info");
        MMKVUtil.deleteEncryptData("user_mqtt");
        MMKVUtil.deleteEncryptData("user_fenrofen_iot");
        return true;

    }

    /**
     * Writes to the plain SharedPreferences file "FENROFEN_USER", not to the MMKV store that the load
     * methods read. Returns the result of the synchronous commit.
     */
    public boolean store(UserInfo user, MqttInfo mqttInfo) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("user_info", JSON.toJSONString(user));
        editor.putString("user_mqtt", JSON.toJSONString(mqttInfo));
        return editor.commit();
    }

    /**
     * This and the other single-argument store methods return true without checking the outcome of
     * the MMKV write, and each overwrites any earlier entry under its key.
     */
    @Override
    public boolean store(UserInfo user) {
        MMKVUtil.setEncryptData("user_info", JSON.toJSONString(user));
        return true;
    }

    @Override
    public boolean storeFenrofenIot(FenrofenIotInfo fenrofenIotInfo) {
        MMKVUtil.setEncryptData("user_fenrofen_iot", JSON.toJSONString(fenrofenIotInfo));
        return true;
    }

    @Override
    public boolean storeMqtt(MqttInfo mqttInfo) {
        MMKVUtil.setEncryptData("user_mqtt", JSON.toJSONString(mqttInfo));
        return true;
    }

    @Override
    public boolean storeMqttIot(MqttIotInfo mqttIotInfo) {
        MMKVUtil.setEncryptData("user_mqtt_iot", JSON.toJSONString(mqttIotInfo));
        return true;
    }

    @Override
    public boolean storeRedirectInfo(RedirectInfo redirectInfo) {
        MMKVUtil.setEncryptData("user_redirect_info", JSON.toJSONString(redirectInfo));
        return true;
    }

}
