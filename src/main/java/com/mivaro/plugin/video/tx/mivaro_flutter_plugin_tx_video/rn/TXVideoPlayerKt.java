/*
 * Shared keep-alive state for the video player: a volatile running flag read across threads, plus
 * a lock object.
 */
package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn;

import org.jetbrains.annotations.NotNull;

public final class TXVideoPlayerKt {
    /**
     * 视频流 keepalive 线程的运行标志与同步锁
     */
    static volatile boolean keepAliveThreadRuning = true;
    @NotNull
    static Object keepPlayThreadLock = new Object();
}
