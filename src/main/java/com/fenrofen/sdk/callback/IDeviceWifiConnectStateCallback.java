/*
 * Callback that hands a non-null list of WifiBean results to onSuccess, on top of ICallBack's
 * contract.
 */
package com.fenrofen.sdk.callback;

import androidx.annotation.NonNull;

import com.fenrofen.sdk.bean.WifiBean;

import java.util.List;

public interface IDeviceWifiConnectStateCallback extends ICallBack {
    void onSuccess(@NonNull List<WifiBean> result);
}
