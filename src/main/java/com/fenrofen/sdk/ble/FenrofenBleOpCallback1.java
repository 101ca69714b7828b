/*
 * A base callback that gives each instance a requestId from one shared counter. On success or
 * failure it reports onRequestDone with that id, then forwards to onSuccess1 (with a null payload)
 * or onFail1.
 */
package com.fenrofen.sdk.ble;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 封装了requestId等方法
 */
abstract class FenrofenBleOpCallback1 implements FenrofenBleOpCallback {
    /**
     * Shared by every instance; getAndIncrement makes the ids unique across threads, starting at
     * 0.
     */
    private static final AtomicLong sWriteId = new AtomicLong(0);

    public long requestId;

    public FenrofenBleOpCallback1() {
        requestId = sWriteId.getAndIncrement();
    }

    /**
     * 成功时 payload 为空
     */
    @Override
    public void onSuccess() {
        onRequestDone(requestId);
        onSuccess1(null);
    }

    @Override
    public void onFail(int code, String msg) {
        onRequestDone(requestId);
        onFail1(code, msg);
    }

    /***
     * 请求完成回调
     * @param requestId requestId
     */
    public abstract void onRequestDone(long requestId);

    public abstract void onSuccess1(String payload);

    public abstract void onFail1(int code, String msg);

}
