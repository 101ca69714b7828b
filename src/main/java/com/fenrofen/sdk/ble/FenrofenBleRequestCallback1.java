package com.fenrofen.sdk.ble;

/**
 * 封装了requestKey
 */
abstract class FenrofenBleRequestCallback1 extends FenrofenBleOpCallback1 {
    public long requestKey;

    public FenrofenBleRequestCallback1(long requestKey) {
        this.requestKey = requestKey;
    }

    /**
     * 先回调请求成功，再回调请求完成
     */
    @Override
    public final void onSuccess() {
        // Unlike the parent, success goes to onRequestSuccess before onRequestDone, and onSuccess1
        // is never called.
        onRequestSuccess(requestKey, this);
        onRequestDone(requestId);
    }

    /**
     *
     * @param requestKey requestKey
     * @param callback 当前回调
     */
    public abstract void onRequestSuccess(long requestKey, FenrofenBleRequestCallback1 callback);

    /**
     *
     * @param code error code
     * @param msg msg
     */
    @Override
    public final void onFail(int code, String msg) {
        // Failure keeps the parent order of onRequestDone then onFail1; declared final so
        // subclasses cannot change it.
        super.onFail(code, msg);
    }
}
