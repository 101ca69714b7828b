/*
 * Keeps one process-wide instance bound to the application context. getSdkVersion reads the SDK's
 * entry from PluginConfigManager, and removeListener forwards to UpgradeService. checkUpdate
 * queues a request on a private worker thread, parses the answer as JSON and compares it with the
 * running app's versionCode. It switches to the activity's UI thread only to show the dialog.
 */
package android.dreame.module.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.dreame.module.R;
import android.dreame.module.api.ApiHost;
import android.dreame.module.util.LogUtil;
import android.dreame.module.util.OperationHelper;
import android.mivaro.module.data.db.PluginConfigEntity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.mivaro.module.res.BottomConfirmDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The installed React Native SDK's version, and the app's own update check: the server's release
 * file (GET /mivaro-app/upgrade/&lt;file&gt;, inferred) holds {"versionCode":n,"versionName":"..",
 * "content":".."}; a higher versionCode than the running app's offers the upgrade in a dialog.
 */
public class UpgradeManager {
    /**
     * The caller's file name is appended right after this prefix, which ends in a slash, so the
     * name needs no leading slash of its own.
     */
    static final String RELEASE_PATH = "/mivaro-app/upgrade/";
    private static final String TAG = "UpgradeManager";

    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a half-built instance.
     */
    private static volatile UpgradeManager instance;

    private final Context context;
    /**
     * Update checks run one at a time, in call order, off the main thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Only the application context is kept, so the singleton holds on to no activity.
     */
    private UpgradeManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context of the first call builds the instance; contexts passed to later calls are
     * ignored.
     */
    public static UpgradeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager(context);
                }
            }
        }
        return instance;
    }

    /** The installed SDK bundle's version, or "0" when none is installed. */
    public String getSdkVersion() {
        PluginConfigEntity config = PluginConfigManager.getInstance(context).getConfig(PluginConfigManager.SDK_NAME);
        // A stored plug-in version of 3 gives the text "3".
        return config == null ? RnPathHelper.NOT_INSTALLED : String.valueOf(config.getPluginVersion());
    }

    /** The SDK is installed by {@link UpgradeService}, whose listeners these are. */
    public void removeListener(UpgradeListener listener) {
        UpgradeService.getInstance(context).removeListener(listener);
    }

    /**
     * Returns at once. A network error, a non-2xx answer, a missing body or unparsable JSON is
     * only logged, and no dialog appears.
     */
    public void checkUpdate(Activity activity, String fileName) {
        executor.execute(() -> {
            JsonObject release;
            // try-with-resources closes the response on the early return as well.
            try (Response response = client.newCall(new Request.Builder()
                    .url(ApiHost.baseUrl() + RELEASE_PATH + fileName).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    LogUtil.w(TAG, "update check: HTTP " + response.code());
                    return;
                }
                // The body is parsed inside the try block so that malformed JSON is caught and
                // logged like a network error.
                release = new Gson().fromJson(body.string(), JsonObject.class);
            } catch (Exception e) {
                LogUtil.w(TAG, "update check failed: " + e);
                return;
            }
            // Only a strictly higher code offers the upgrade. For an app at 42, a server value of
            // 42 shows nothing and 43 shows the dialog. A missing versionCode also shows nothing.
            if (release == null || !release.has("versionCode") || release.get("versionCode").getAsLong() <= appVersionCode()) {
                return;
            }
            // When content is missing or empty, the dialog falls back to versionName as its text.
            String content = release.has("content") ? release.get("content").getAsString() : "";
            if (TextUtils.isEmpty(content) && release.has("versionName")) {
                content = release.get("versionName").getAsString();
            }
            // The text is copied into an effectively final variable so the UI-thread lambda can
            // capture it.
            String text = content;
            // The request may outlast the activity, so the dialog is built on its UI thread only
            // if the activity is still alive.
            activity.runOnUiThread(() -> {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Both callbacks dismiss the dialog first. Confirm then asks OperationHelper to
                // open the app upgrade and shows the operate_failed toast when that returns false.
                new BottomConfirmDialog(activity).show(text, activity.getString(R.string.upgrade),
                        activity.getString(R.string.cancel), dialog -> {
                            dialog.dismiss();
                            if (!OperationHelper.launchAppUpgrade(activity)) {
                                ToastUtils.show(activity.getString(R.string.operate_failed));
                            }
                            return null;
                        }, dialog -> {
                            dialog.dismiss();
                            return null;
                        });
            });
        });
    }

    /**
     * When the package can't be found, this returns Long.MAX_VALUE, so no server versionCode can
     * exceed it and no dialog is offered.
     */
    private long appVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return Long.MAX_VALUE;
        }
    }
}
