/*
 * Keeps one process-wide installer. Each checkPlugin call queues a runCheck on a single worker
 * thread. runCheck snapshots the registered listeners, plus an optional one-off listener, and runs
 * install for the SDK and then for the model's plug-in. Each install goes through query, download
 * with an MD5 check, unzip and a save to PluginConfigManager. A failure at any stage is wrapped in
 * StageException with that stage's UpgradeType; this stops the remaining steps and becomes one
 * onError per listener. The SDK is always handled first, so a failed SDK means the plug-in is not
 * tried.
 */
package android.dreame.module.upgrade;

import android.content.Context;
import android.dreame.module.api.ApiHost;
import android.dreame.module.rn.plugin.RnFileHelper;
import android.dreame.module.util.LogUtil;
import android.dreame.module.util.MD5Util;
import android.mivaro.module.data.db.PluginConfigEntity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Installs the React Native SDK bundle and a device model's plug-in: asks the server for the
 * latest package of each, and when it is newer than the installed one (or the installed bundle is
 * broken) downloads it, checks its MD5, unpacks it under {@link RnPathHelper}'s folders and records
 * it in plugin_config. Listeners hear each stage, then onReady or onError with the failed stage.
 * Checks run one at a time on one worker thread.
 * <p>
 * Server paths (inferred): GET /mivaro-app/plugin/sdk and GET /mivaro-app/plugin/info?model=...,
 * both answering {"code":0,"success":true,"data":{"version":3,"url":"...","md5":"...","length":n}};
 * the url may be relative to the base URL and points at a zip holding index.android.bundle.
 */
public class UpgradeService {
    /**
     * Both paths are appended to ApiHost.baseUrl(); the plug-in query also gets a model query
     * parameter.
     */
    static final String SDK_PATH = "/mivaro-app/plugin/sdk";
    static final String PLUGIN_PATH = "/mivaro-app/plugin/info";
    private static final String TAG = "UpgradeService";

    private static volatile UpgradeService instance;

    private final Context context;
    /**
     * Lets listeners be added or removed from any thread while the worker copies the list.
     */
    private final List<UpgradeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Checks never overlap, so two checks never download into, unpack into or delete the same
     * folders at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();

    private UpgradeService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UpgradeService getInstance(Context context) {
        if (instance == null) {
            synchronized (UpgradeService.class) {
                if (instance == null) {
                    instance = new UpgradeService(context);
                }
            }
        }
        return instance;
    }

    /**
     * Null and already-registered listeners are ignored, so a registered listener hears each event
     * once.
     */
    public void addListener(UpgradeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UpgradeListener listener) {
        listeners.remove(listener);
    }

    /** Brings the SDK and the plug-in of {@code model} up to date. */
    public void checkPlugin(String model) {
        checkPlugin(model, null);
    }

    /** As {@link #checkPlugin(String)}; {@code only} also hears this one check. */
    void checkPlugin(String model, @Nullable UpgradeListener only) {
        // Returns immediately; the check waits behind any earlier one still queued.
        executor.execute(() -> runCheck(model, only));
    }

    private void runCheck(String model, @Nullable UpgradeListener only) {
        // The snapshot is taken when the check starts: a listener added mid-check hears none of
        // it, and one removed mid-check hears it to the end. `only` is added to this copy and
        // never registered; if it is also registered, it hears every event twice.
        List<UpgradeListener> targets = new ArrayList<>(listeners);
        if (only != null) {
            targets.add(only);
        }
        try {
            install(PluginConfigManager.SDK_NAME, SDK_PATH, null, targets, UpgradeType.TYPE_QUERY_SDK,
                    UpgradeType.TYPE_DOWNLOAD_SDK, UpgradeType.TYPE_UNZIP_SDK);
            install(model, PLUGIN_PATH, model, targets, UpgradeType.TYPE_QUERY_PLUGIN,
                    UpgradeType.TYPE_DOWNLOAD_PLUGIN, UpgradeType.TYPE_UNZIP_PLUGIN);
            // Reached only when both installs return, whether they installed or skipped; every
            // target then gets progress 100 and onReady.
            for (UpgradeListener l : targets) {
                l.onProgress(100, UpgradeType.TYPE_LOADING_PLUGIN);
                l.onReady(UpgradeType.TYPE_LOADING_PLUGIN);
            }
        } catch (StageException e) {
            LogUtil.w(TAG, "install " + model + " failed at " + e.type + ": " + e.getCause());
            for (UpgradeListener l : targets) {
                l.onError(e.getCause(), e.type);
            }
        }
    }

    /**
     * `name` is the PluginConfigManager key, either SDK_NAME or the model. `model` is null for the
     * SDK, and that choice also picks the query parameter and the folder. The three types label
     * the events and any failure of each stage.
     */
    private void install(String name, String path, @Nullable String model, List<UpgradeListener> targets,
                         UpgradeType query, UpgradeType download, UpgradeType unzip) throws StageException {
        for (UpgradeListener l : targets) {
            l.onStart(query);
            l.onProgress(0, query);
        }
        JsonObject data;
        try {
            // Any exception, including a malformed base URL rejected by HttpUrl, fails the query
            // stage.
            data = query(path, model);
        } catch (Exception e) {
            throw new StageException(query, e);
        }
        progress(targets, 100, query);
        // query has already checked that version and url are present.
        int version = data.get("version").getAsInt();
        PluginConfigEntity installed = PluginConfigManager.getInstance(context).getConfig(name);
        // Nothing is downloaded when the installed version is at least the server's and its bundle
        // passes checkFile. For example, installed 3 and server 3 with a good file returns here;
        // installed 3 with a broken bundle reinstalls 3.
        if (installed != null && installed.getPluginVersion() >= version && RnFileHelper.checkFile(installed.getPluginPath())) {
            return;
        }
        // The SDK gets the folder version "3"; a plug-in gets "<model>/3", placing versions under
        // their model.
        String folderVersion = model == null ? String.valueOf(version) : model + "/" + version;
        File folder = new File(model == null ? RnPathHelper.getSdkDir(context, folderVersion)
                : RnPathHelper.getPluginDir(context, folderVersion));
        // Slashes in the name become underscores so the zip stays a single file in the cache
        // folder; name "a/b" at version 3 gives rn_a_b_3.zip.
        File zip = new File(context.getCacheDir(), "rn_" + name.replace('/', '_') + "_" + version + ".zip");
        try {
            for (UpgradeListener l : targets) {
                l.onDownloadStart(download);
            }
            fetch(data.get("url").getAsString(), zip, targets, download);
            // The MD5 is optional. When it is missing, JSON null or empty, the check is skipped;
            // when present, it is compared without regard to case.
            String md5 = data.has("md5") && !data.get("md5").isJsonNull() ? data.get("md5").getAsString() : "";
            if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(MD5Util.getFileMD5(zip))) {
                throw new IOException("md5 mismatch for " + name);
            }
            for (UpgradeListener l : targets) {
                l.onDownloadComplete(zip.getAbsolutePath(), download);
            }
        } catch (IOException e) {
            // A partial or mismatched zip is removed before failing with the download stage.
            zip.delete();
            throw new StageException(download, e);
        }
        try {
            // The target folder is emptied first so that files from an earlier unpack of the same
            // version cannot mix with the new ones.
            RnFileHelper.deleteFile(folder);
            RnFileHelper.unzip(zip, folder, percent -> progress(targets, percent, unzip));
            File bundle = new File(folder, RnPathHelper.BUNDLE_NAME);
            if (!bundle.isFile()) {
                throw new IOException(RnPathHelper.BUNDLE_NAME + " missing in the package of " + name);
            }
            // The config is saved only after the bundle is found. It records the bundle's path and
            // the zip's size and locally computed MD5, before the zip is deleted.
            PluginConfigManager.getInstance(context).saveConfig(new PluginConfigEntity(name, version,
                    bundle.getAbsolutePath(), zip.length(), MD5Util.getFileMD5(zip)));
        } catch (IOException e) {
            // A failed unpack leaves no half-filled folder. The config was not saved, so the
            // previous entry stays.
            RnFileHelper.deleteFile(folder);
            throw new StageException(unzip, e);
        } finally {
            // The cached zip is deleted in every outcome of the unpack stage.
            zip.delete();
        }
        // The old version's folder, the parent of its bundle, is deleted only when the version
        // changed and that folder differs from the new one; for example,
        // .../3/index.android.bundle removes .../3. onClear is reported under the unzip stage.
        if (installed != null && installed.getPluginVersion() != version) {
            File old = new File(installed.getPluginPath()).getParentFile();
            if (old != null && !old.equals(folder)) {
                RnFileHelper.deleteFile(old);
                for (UpgradeListener l : targets) {
                    l.onClear(unzip);
                }
            }
        }
    }

    private JsonObject query(String path, @Nullable String model) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(ApiHost.baseUrl() + path).newBuilder();
        if (model != null) {
            url.addQueryParameter("model", model);
        }
        try (Response response = client.newCall(new Request.Builder().url(url.build()).get().build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + path);
            }
            JsonObject result = new Gson().fromJson(body.string(), JsonObject.class);
            // The answer must have code 0 and an object under data; the success field is not read.
            if (result == null || !result.has("code") || result.get("code").getAsInt() != 0
                    || !result.has("data") || !result.get("data").isJsonObject()) {
                throw new IOException("no package for " + (model == null ? "sdk" : model) + ": " + result);
            }
            JsonObject data = result.getAsJsonObject("data");
            // version and url are required, and md5 is optional.
            if (!data.has("version") || !data.has("url")) {
                throw new IOException("incomplete package for " + (model == null ? "sdk" : model));
            }
            return data;
        }
    }

    private void fetch(String url, File target, List<UpgradeListener> targets, UpgradeType type) throws IOException {
        HttpUrl resolved = HttpUrl.get(ApiHost.baseUrl() + "/").resolve(url);
        if (resolved == null) {
            throw new IOException("bad url " + url);
        }
        try (Response response = client.newCall(new Request.Builder().url(resolved).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // contentLength is -1 when the server sends no length; percent then stays 0 until the
            // final 100.
            long total = body.contentLength();
            long done = 0;
            int last = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // For 4096 of 8192 bytes this gives 50. Only changed values are sent, so
                    // listeners get at most 101 calls during the download.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != last) {
                        last = percent;
                        progress(targets, percent, type);
                    }
                }
            }
        }
        // A final 100 is always sent after a complete download, which also covers an unknown
        // length.
        progress(targets, 100, type);
    }

    private static void progress(List<UpgradeListener> targets, int percent, UpgradeType type) {
        for (UpgradeListener l : targets) {
            l.onProgress(percent, type);
        }
    }

    private static class StageException extends Exception {
        /**
         * The stage that failed; the exception's cause is the original error that onError
         * receives.
         */
        final UpgradeType type;

        StageException(UpgradeType type, Throwable cause) {
            super(cause);
            this.type = type;
        }
    }
}
