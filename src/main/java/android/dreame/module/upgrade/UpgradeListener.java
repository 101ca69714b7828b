package android.dreame.module.upgrade;

/** Hears the SDK and plug-in install; calls come on the install's worker thread. */
public interface UpgradeListener {
    void onStart(UpgradeType type);

    void onDownloadStart(UpgradeType type);

    /**
     * Percent within the given stage; a download of unknown length reports 0 until its closing
     * 100.
     */
    void onProgress(int progress, UpgradeType type);

    void onDownloadComplete(String path, UpgradeType type);

    /** An older installed version was removed. */
    void onClear(UpgradeType type);

    void onCancel(UpgradeType type);

    /** The SDK and the plug-in are installed and can be loaded. */
    void onReady(UpgradeType type);

    /**
     * The type is the stage that failed.
     */
    void onError(Throwable throwable, UpgradeType type);
}
