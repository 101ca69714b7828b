/*
 * Bind-info check callback; success is annotated to receive a non-null DeviceBindInfo.
 */
package com.mivaro.sdk.alify.callback;

import androidx.annotation.NonNull;

public interface IBindInfoCallback {
    void checkFail(String code, String message);

    void checkSuccess(@NonNull DeviceBindInfo deviceBindInfo);
}
