/*
 * Decides whether a device's plug-in can open straight away, and builds the launch intent for
 * PreRNActivity. needDownload compares the installed SDK and plug-in versions with the
 * not-installed marker and opens the plug-in when both are present. The openPlugin overloads open
 * it after a download. onLoadFailed turns the stage that failed into a toast. Each opening path
 * ends in the private open method, which sends the device as JSON and adds the warning flags as
 * extras.
 */
package android.dreame.module.rn.load;

import android.app.Activity;
import android.content.Intent;
import android.dreame.module.R;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.rn.PreRNActivity;
import android.dreame.module.upgrade.PluginLoadType;
import android.dreame.module.upgrade.RnPathHelper;
import android.dreame.module.upgrade.UpgradeManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

/** Opening a device's plug-in from a list: at once when installed, else after its download. */
public final class RnPluginLoader {
    private RnPluginLoader() {
    }

    /**
     * Opens the plug-in when the SDK and it are installed and returns false; returns true when
     * they must be downloaded first (the caller shows the download dialog).
     */
    public static boolean needDownload(Activity activity, DeviceListBean.Device device, boolean isVideo,
                                       boolean warning, String warnCode) {
        String sdkVersion = UpgradeManager.getInstance(activity).getSdkVersion();
        String pluginVersion = RnPathHelper.getPluginVersion(activity, device.getModel());
        // Either one missing is enough to require a download. The plug-in version is looked up by
        // the device's model, not by its id.
        if (TextUtils.equals(RnPathHelper.NOT_INSTALLED, sdkVersion) || TextUtils.equals(RnPathHelper.NOT_INSTALLED, pluginVersion)) {
            return true;
        }
        open(activity, device, isVideo, warning, warnCode);
        return false;
    }

    /** Opens the plug-in just installed at {@code pluginPath}. */
    public static void openPlugin(Activity activity, DeviceListBean.Device device, String pluginPath,
                                  boolean warning, String warnCode) {
        // Defaults to the normal page, not the video one.
        openPlugin(activity, device, pluginPath, false, warning, warnCode);
    }

    /** As above, on its video page when {@code isVideo}. */
    public static void openPlugin(Activity activity, DeviceListBean.Device device, String pluginPath,
                                  boolean isVideo, boolean warning, String warnCode) {
        open(activity, device, isVideo, warning, warnCode);
    }

    public static void onLoadFailed(Activity activity, DeviceListBean.Device device, PluginLoadType type) {
        int text;
        // The four query stages share the request-failed text and the loading stage has its own.
        // Any other type falls to the default, the downloading-failed text.
        switch (type) {
            case TYPE_QUERY_SDK:
            case TYPE_QUERY_SDK_ERROR:
            case TYPE_QUERY_PLUGIN:
            case TYPE_QUERY_PLUGIN_ERROR:
                text = R.string.Popup_DevicePage_PluginRequest_Failed;
                break;
            case TYPE_LOADING_PLUGIN:
                text = R.string.Popup_DevicePage_PluginLoading_Failed;
                break;
            default:
                text = R.string.Popup_DevicePage_PluginDownloading_Failed;
                break;
        }
        ToastUtils.show(activity.getString(text));
    }

    private static void open(Activity activity, DeviceListBean.Device device, boolean isVideo, boolean warning, String warnCode) {
        Intent intent = new Intent(activity, PreRNActivity.class);
        // The whole device goes as a JSON string, and its id is also sent on its own under
        // device_id.
        intent.putExtra("device", new Gson().toJson(device));
        intent.putExtra("device_id", device.getDid());
        intent.putExtra("isFromVideo", isVideo);
        // When warning is false, both warning keys are left out, so a reader such as
        // RNDebugActivity gets its default of false.
        if (warning) {
            intent.putExtra("device_warning", true);
            intent.putExtra("device_warning_code", warnCode);
        }
        activity.startActivity(intent);
    }
}
