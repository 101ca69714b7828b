package android.dreame.module.upgrade;

/** The stages of installing the React Native SDK bundle and a plug-in bundle, in their order. */
public enum PluginDownloadType {
    /**
     * These names must match UpgradeType's, because PluginDownloadManager maps between the two by
     * name.
     */
    TYPE_DEFAULT,
    TYPE_QUERY_SDK,
    TYPE_DOWNLOAD_SDK,
    TYPE_UNZIP_SDK,
    TYPE_QUERY_PLUGIN,
    TYPE_DOWNLOAD_PLUGIN,
    TYPE_UNZIP_PLUGIN,
    TYPE_LOADING_PLUGIN
}
