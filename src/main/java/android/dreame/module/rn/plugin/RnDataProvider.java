/*
 * Builds the maps a plug-in receives about its surroundings, reading from the account manager, the
 * API host, the application and the package manager. The account, device and host methods each put
 * a JavaOnlyMap under one key, for example {"host": {"baseUrl": ...}}. The locale, SDK and package
 * methods return flat HashMaps. Each call reads the current state again, and nothing is cached
 * between calls.
 */
package android.dreame.module.rn.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.dreame.module.LocalApplication;
import android.dreame.module.api.ApiHost;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.bean.OAuthBean;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.upgrade.RnPathHelper;
import android.dreame.module.upgrade.UpgradeManager;

import com.facebook.react.bridge.JavaOnlyMap;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * What a plug-in is told about its surroundings (field names inferred): the signed-in account, the
 * device, the server, the locale, the SDK and app versions, and the installed plug-in package.
 * The first three are wrapped under their own name as React maps.
 */
public final class RnDataProvider {
    private RnDataProvider() {
    }

    public static Map<String, Object> getAccount() {
        // Expects an account to be present, since its fields are read with no null check.
        OAuthBean account = AccountManager.getInstance().getAccount();
        JavaOnlyMap map = new JavaOnlyMap();
        map.putString("uid", account.getUid());
        map.putString("accessToken", account.getAccess_token());
        map.putString("tenantId", account.getTenant_id());
        return wrap("account", map);
    }

    public static Map<String, Object> getDevice() {
        DeviceListBean.Device device = AccountManager.getInstance().getDevice();
        JavaOnlyMap map = new JavaOnlyMap();
        // With no current device the result is {"device": {}}, not null.
        if (device != null) {
            map.putString("did", device.getDid());
            map.putString("model", device.getModel());
            map.putString("name", device.getCustomName());
            map.putString("bindDomain", device.getBindDomain());
            map.putBoolean("online", device.isOnline());
            map.putBoolean("master", device.isMaster());
            map.putString("masterUid", device.getMasterUid());
            map.putInt("sharedStatus", device.getSharedStatus());
        }
        return wrap("device", map);
    }

    public static Map<String, Object> getHost() {
        JavaOnlyMap map = new JavaOnlyMap();
        // The base URL is read at call time, so a server change shows up on the next call.
        map.putString("baseUrl", ApiHost.baseUrl());
        return wrap("host", map);
    }

    public static Map<String, Object> getLocale() {
        Locale locale = Locale.getDefault();
        Map<String, Object> map = new HashMap<>();
        // The language comes from the app's own setting, while the country and time zone come from
        // the system defaults.
        map.put("language", LocalApplication.getInstance().getLanguage());
        map.put("country", locale.getCountry());
        map.put("timeZone", TimeZone.getDefault().getID());
        return map;
    }

    public static Map<String, Object> getSdkConfig() {
        Context context = LocalApplication.getInstance();
        Map<String, Object> map = new HashMap<>();
        // This can be RnPathHelper's not-installed marker, the same value RnPluginLoader compares
        // against.
        map.put("sdkVersion", UpgradeManager.getInstance(context).getSdkVersion());
        map.put("platform", "android");
        map.put("appVersion", appVersion(context));
        map.put("debug", LocalApplication.isDebug);
        return map;
    }

    public static Map<String, Object> getPackageInfo() {
        Context context = LocalApplication.getInstance();
        // Describes the plug-in the current config points at, so the config must be set before
        // this is called.
        String model = RnPluginHelper.config.model;
        Map<String, Object> map = new HashMap<>();
        map.put("model", model);
        map.put("version", RnPathHelper.getPluginVersion(context, model));
        map.put("path", RnPluginHelper.config.pluginBundlePath);
        return map;
    }

    private static String appVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Gives the one-key shape used by the account, device and host maps.
     */
    private static Map<String, Object> wrap(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
