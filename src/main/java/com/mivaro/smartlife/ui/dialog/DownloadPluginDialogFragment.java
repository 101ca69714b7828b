/*
 * Dialog that starts downloading the plugin for a device model and shows one overall percentage
 * across all download stages. Progress, completion and error callbacks come through
 * downloadCallback, which is registered per model before the download starts and removed in
 * onDestroyView. Results are posted as DownloadResult to an activity-scoped view model. The
 * formPage argument chooses that view model: HomeViewModel for 0, and MessageViewModel for
 * anything else. On success, the dialog also broadcasts the device id with a delete-cache action.
 */
package com.mivaro.smartlife.ui.dialog;

import android.content.Intent;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.upgrade.PluginConfigManager;
import android.dreame.module.upgrade.PluginDownloadListener;
import android.dreame.module.upgrade.PluginDownloadManager;
import android.dreame.module.upgrade.PluginDownloadType;
import android.dreame.module.util.WindowUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ThreadUtils;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.viewmodel.DownloadDialogOwner;
import com.mivaro.smartlife.viewmodel.HomeViewModel;
import com.mivaro.smartlife.viewmodel.MessageViewModel;

public class DownloadPluginDialogFragment extends DialogFragment {

    /**
     * Null until onCreateView, which is why updateProgress checks it before writing.
     */
    private AppCompatTextView progressText;

    private DeviceListBean.Device device;
    private boolean isVideo;
    /**
     * Read only when formPage is not 0; otherwise it stays null in every posted result.
     */
    private String warnCode;

    private final String logTag = "DownloadPluginDialog";

    /**
     * HomeViewModel or MessageViewModel, both used through DownloadDialogOwner, chosen in
     * onCreateView.
     */
    private DownloadDialogOwner downloadStatusViewModel;

    PluginDownloadListener downloadCallback = new PluginDownloadListener() {
        @Override
        public void onProgress(String deviceModel, int type, PluginDownloadType typeEnum) {
            // The int called type here is the stage progress value, passed to updateProgress as
            // progress.
            updateProgress(type, typeEnum);
        }

        @Override
        public void onComplete(String deviceModel, PluginDownloadType typeEnum) {
            Log.i(logTag, "onComplete: " + typeEnum);
            if (downloadStatusViewModel == null){
                return;
            }
            // Completions for any other model, or arriving with no device, are ignored.
            if (device == null || !TextUtils.equals(deviceModel, device.getModel())) {
                return;
            }
            //发送广播
            downloadStatusViewModel.getDownloadResult().postValue(new DownloadResult(true, device, isVideo, typeEnum, warnCode));
            // Sent after the success result is posted; requireContext needs the fragment to still
            // be attached at that point.
            Intent intent = new Intent("com.mivaro.smartlife.action.plugin.deleteCache");
            intent.putExtra("deviceId", device.getDid());
            requireContext().sendBroadcast(intent);
        }

        @Override
        public void onError(String did, Throwable t, PluginDownloadType typeEnum) {
            Log.i(logTag, "onError: " + typeEnum + "  " + Log.getStackTraceString(t));
            if (downloadStatusViewModel == null){
                return;
            }
            // Failures are posted without the model check that onComplete applies.
            downloadStatusViewModel.getDownloadResult().postValue(new DownloadResult(false, device, isVideo, typeEnum, warnCode));
        }
    };

    public DownloadPluginDialogFragment() {
    }

    /**
     * @param model 去下载各种包
     */
    private void startDownload(String model) {
        // The listener is registered before the config load and the download start, so callbacks
        // from the start are received.
        PluginDownloadManager.getInstance(requireContext()).addDownloadListener(model, downloadCallback);
        PluginConfigManager.getInstance(requireContext()).loadConfig();

        PluginDownloadManager.getInstance(requireContext()).startDownload(model);
    }


    /**
     * 更新各种状态，例如开始查询，下载进度等
     *
     * @param progress 进度
     * @param type     各种类型
     */
    private void updateProgress(int progress, PluginDownloadType type) {
        // A one-element array lets the lambda assign the value, since captured locals must be
        // effectively final.
        final int[] tempProgress = {0};
        // runOnUiThread moves the view update onto the main thread, whatever thread delivered the
        // progress.
        ThreadUtils.runOnUiThread(() -> {
            if (progressText == null) {
                return;
            }
            // For stage progress 0–100, each stage maps into its own band of the total: SDK query
            // 0–15, SDK download 15–35, SDK unzip 35–50, plugin query 50–65, plugin download
            // 65–85, plugin unzip 85–100. For example, plugin download at 50 gives (int)(0.2 × 50)
            // + 65 = 75%. TYPE_DEFAULT leaves 0%, while loading and unlisted types show the raw
            // value.
            switch (type) {
                case TYPE_DEFAULT:
                    break;
                //基础组件查询
                case TYPE_QUERY_SDK: {
                    Log.d("plugin download", "基础组件查询中" + progress);
                    tempProgress[0] = (int) (0.15f * progress);
                    break;
                }
                //基础组件下载
                case TYPE_DOWNLOAD_SDK: {
                    Log.d("plugin download", "基础组件下载中" + progress);
                    tempProgress[0] = (int) (0.2f * progress) + 15;
                    break;
                }
                //基础组件解压
                case TYPE_UNZIP_SDK: {
                    Log.d("plugin download", "基础组件解压中" + progress);
                    tempProgress[0] = (int) (0.15f * progress) + 35;
                    break;
                }
                //插件查询
                case TYPE_QUERY_PLUGIN: {
                    Log.d("plugin download", "插件查询中" + progress);
                    tempProgress[0] = (int) (0.15f * progress) + 50;
                    break;
                }
                //插件下载
                case TYPE_DOWNLOAD_PLUGIN: {
                    Log.d("plugin download", "插件下载中" + progress);
                    tempProgress[0] = (int) (0.2f * progress) + 65;
                    break;
                }

                //插件解压
                case TYPE_UNZIP_PLUGIN: {
                    Log.d("plugin download", "插件解压中" + progress);
                    tempProgress[0] = (int) (0.15f * progress) + 85;
                    break;
                }
                //插件加载
                case TYPE_LOADING_PLUGIN: {
                    Log.d("plugin download", "插件加载中" + progress);
                    tempProgress[0] = progress;
                    break;
                }
                default: {
                    Log.d("plugin download", "加载中，请稍候" + progress);
                    tempProgress[0] = progress;
                    break;
                }
            }
            Log.d(logTag, "onProgress: " + progress + " progress: " + tempProgress[0] + "  type: " + type);
            // The text is written only while the fragment is attached and visible; other updates
            // are dropped.
            if (getActivity() != null && isVisible()) {
                progressText.setText(getString(R.string.Text_DevicePage_PluginDownloading_Status, tempProgress[0] + "%"));
            }
        });

    }


    /**
     * Without a warn code, a nonzero formPage still selects MessageViewModel, and warnCode stays
     * null.
     */
    public static DownloadPluginDialogFragment newInstance(DeviceListBean.Device deviceBean, boolean isVideo, int formPage) {
        Bundle args = new Bundle();
        DownloadPluginDialogFragment fragment = new DownloadPluginDialogFragment();
        args.putParcelable("device", deviceBean);
        args.putBoolean("isVideo", isVideo);
        args.putInt("formPage", formPage);
        fragment.setArguments(args);
        return fragment;
    }

    public static DownloadPluginDialogFragment newInstanceWithWarn(DeviceListBean.Device deviceBean, boolean isVideo, int formPage, String code) {
        Bundle args = new Bundle();
        DownloadPluginDialogFragment fragment = new DownloadPluginDialogFragment();
        args.putParcelable("device", deviceBean);
        args.putBoolean("isVideo", isVideo);
        args.putInt("formPage", formPage);
        args.putString("warnCode", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ThemeTranslucent);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_download_plugin, null);
        progressText = rootView.findViewById(R.id.tv_status);
        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view -> {
            dismiss();
        });
        // Read from the arguments set by either factory; formPage defaults to 0 when absent.
        device = getArguments().getParcelable("device");
        isVideo = getArguments().getBoolean("isVideo");
        int formPage = getArguments().getInt("formPage", 0);
        if (formPage == 0) {
            downloadStatusViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        } else {
            warnCode = getArguments().getString("warnCode");
            downloadStatusViewModel = new ViewModelProvider(requireActivity()).get(MessageViewModel.class);
        }
        // With no device argument no download starts, and onDestroyView then skips removing the
        // listener.
        if (device != null) {
            startDownload(device.getModel());
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (device != null) {
            // Removal uses the same model key and callback instance that startDownload registered.
            PluginDownloadManager.getInstance(requireContext()).removeDownloadListener(device.getModel(), downloadCallback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowUtils.hideNavigation(getDialog().getWindow().getDecorView());
        WindowUtils.setStatusBar(getDialog().getWindow(), false, false, 0);
    }

    /**
     * Posted result holding whether the download succeeded, the stage type reported with it, and
     * the device, video flag and warn code that were passed in.
     */
    public static class DownloadResult {
        private boolean success;
        private DeviceListBean.Device device;
        private boolean isVideo;
        private PluginDownloadType type;
        private String warnCode;

        public DownloadResult(boolean success, DeviceListBean.Device device, boolean isVideo, PluginDownloadType type, String warnCode) {
            this.success = success;
            this.device = device;
            this.isVideo = isVideo;
            this.type = type;
            this.warnCode = warnCode;
        }

        public DeviceListBean.Device getDevice() {
            return device;
        }

        public PluginDownloadType getType() {
            return type;
        }

        public String getWarnCode() {
            return warnCode;
        }

        public boolean isSuccess() {
            return success;
        }

        public boolean isVideo() {
            return isVideo;
        }

        public void setDevice(DeviceListBean.Device device) {
            this.device = device;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setType(PluginDownloadType type) {
            this.type = type;
        }

        public void setVideo(boolean video) {
            isVideo = video;
        }

        public void setWarnCode(String warnCode) {
            this.warnCode = warnCode;
        }
    }
}
