/*
 * Turns each download dialog result into a LoadResult on one shared UnPeekLiveData, which screens
 * observe to open a plug-in. notify drops results that have no device. It looks up the installed
 * plug-in's path only on success, and maps the download stage to the matching PluginLoadType so a
 * failure says where it happened.
 */
package com.mivaro.smartlife.viewmodel;

import android.dreame.module.LocalApplication;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.upgrade.PluginDownloadType;
import android.dreame.module.upgrade.PluginLoadType;
import android.dreame.module.upgrade.RnPathHelper;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.mivaro.smartlife.ui.dialog.DownloadPluginDialogFragment.DownloadResult;

/** The outcome of each plug-in download a dialog ran, for the screen that opens the plug-in. */
public final class PluginDownloadNotifier {

    /**
     * Shared by all observers and set only from notify, which the dialog callback's setValue calls
     * on the main thread.
     */
    public static final UnPeekLiveData<LoadResult> loadResult = new UnPeekLiveData<>();

    private PluginDownloadNotifier() {
    }

    /** Called on the main thread with a dialog's result. */
    static void notify(DownloadResult result) {
        if (result == null || result.getDevice() == null) {
            return;
        }
        // A failed result carries an empty path rather than null.
        String pluginPath = "";
        if (result.isSuccess()) {
            LocalApplication app = LocalApplication.getInstance();
            // The path is resolved from the plug-in version stored for the device's model.
            pluginPath = RnPathHelper.getPluginPath(app, RnPathHelper.getPluginVersion(app, result.getDevice().getModel()));
        }
        // The result's warn code travels on as the LoadResult's sourceValue.
        loadResult.setValue(new LoadResult(result.isSuccess(), result.getDevice(), pluginPath,
                loadType(result.getType()), result.getWarnCode(), result.isVideo()));
    }

    /** The failure a download stage stands for: a query, the loading, or else the download. */
    private static PluginLoadType loadType(PluginDownloadType type) {
        // A missing stage counts as a download failure, the same as any stage not listed below.
        if (type == null) {
            return PluginLoadType.TYPE_DOWNLOAD_PLUGIN;
        }
        switch (type) {
            case TYPE_QUERY_SDK:
                return PluginLoadType.TYPE_QUERY_SDK;
            case TYPE_QUERY_PLUGIN:
                // The plug-in query stage maps to the error variant of its load type, unlike the
                // SDK query, which keeps the plain name.
                return PluginLoadType.TYPE_QUERY_PLUGIN_ERROR;
            case TYPE_LOADING_PLUGIN:
                return PluginLoadType.TYPE_LOADING_PLUGIN;
            default:
                return PluginLoadType.TYPE_DOWNLOAD_PLUGIN;
        }
    }

    /**
     * Immutable snapshot built only by notify; its device is never null, because notify returns
     * early without one.
     */
    public static class LoadResult {
        private final boolean success;
        private final DeviceListBean.Device device;
        private final String pluginPath;
        private final PluginLoadType type;
        private final String sourceValue;
        private final boolean video;

        LoadResult(boolean success, DeviceListBean.Device device, String pluginPath, PluginLoadType type, String sourceValue, boolean video) {
            this.success = success;
            this.device = device;
            this.pluginPath = pluginPath;
            this.type = type;
            this.sourceValue = sourceValue;
            this.video = video;
        }

        public boolean isSuccess() {
            return success;
        }

        public DeviceListBean.Device getDevice() {
            return device;
        }

        public String getPluginPath() {
            return pluginPath;
        }

        public PluginLoadType getType() {
            return type;
        }

        public String getSourceValue() {
            return sourceValue;
        }

        /** Whether the plug-in was asked for its video page. */
        public boolean isVideo() {
            return video;
        }
    }
}
