/*
 * Persistence contract behind UserModel, with a load and a store for each setting plus removes for
 * the user and for the redirect and IoT settings. UserModel hands the boolean results of store and
 * remove back to its own callers.
 */
package com.fenrofen.sdk.user;

import com.fenrofen.sdk.bean.FenrofenIotInfo;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.RedirectInfo;
import com.fenrofen.sdk.bean.UserInfo;

/** Where the logged-in user and its server settings are kept between runs. */
public interface UserStorage {
    UserInfo load();

    FenrofenIotInfo loadFenrofenIot();

    MqttInfo loadMqtt();

    MqttIotInfo loadMqttIot();

    RedirectInfo loadRedirectInfo();

    boolean remove();

    boolean removeRedirectAndFenrofenIot();

    boolean store(UserInfo user, MqttInfo mqttInfo);

    boolean store(UserInfo user);

    boolean storeFenrofenIot(FenrofenIotInfo fenrofenIotInfo);

    boolean storeMqtt(MqttInfo mqttInfo);

    boolean storeMqttIot(MqttIotInfo mqttIotInfo);

    boolean storeRedirectInfo(RedirectInfo redirectInfo);
}
