package android.mivaro.module.data.db;

/**
 * 插件信息存储仓库
 */
public final class PluginInfoRepositoryKt {

    /**
     * 初始态
     */
    public static final int STATUS_INIT = 0;

    /**
     * 下载中
     */
    public static final int STATUS_DOWNLOADING = 1;

    /**
     * 使用中
     */
    public static final int STATUS_IN_USE = 3;
}
