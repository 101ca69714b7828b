/*
 * Declares clearing of React Native caches, either for one device id or all at once.
 */
package com.mivaro.module.service.reactnative;

import org.jetbrains.annotations.NotNull;

public interface RnPluginService {
    /**
     * 清除当前设备的rn缓存
     */
    void clearRnCacheByDid(@NotNull String did);

    /**
     * 清除所有RN的缓存
     */
    void clearAllRnCache();
}
