package android.dreame.module.upgrade;

/**
 * Why opening a plug-in failed: a query the server answered without a package (the *_ERROR
 * types), a query that failed, the download, or the loading of the installed bundle.
 */
public enum PluginLoadType {
    /**
     * Only failures are listed here; the SDK has no download or loading value of its own.
     */
    TYPE_QUERY_SDK,
    TYPE_QUERY_SDK_ERROR,
    TYPE_QUERY_PLUGIN,
    TYPE_QUERY_PLUGIN_ERROR,
    TYPE_DOWNLOAD_PLUGIN,
    TYPE_LOADING_PLUGIN
}
