package android.dreame.module.upgrade;

/** Hears the download of one device model's plug-in (see {@link PluginDownloadManager}). */
public interface PluginDownloadListener {
    /**
     * The type is the stage the progress belongs to.
     */
    void onProgress(String deviceModel, int progress, PluginDownloadType type);

    void onComplete(String deviceModel, PluginDownloadType type);

    void onError(String deviceModel, Throwable t, PluginDownloadType type);
}
