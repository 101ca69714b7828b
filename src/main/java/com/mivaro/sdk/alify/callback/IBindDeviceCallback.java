/*
 * Binding result callback; success is annotated to receive a non-null BindResult.
 */
package com.mivaro.sdk.alify.callback;

import androidx.annotation.NonNull;

public interface IBindDeviceCallback {
    void bindFail(String code, String message);

    void bindSuccess(@NonNull BindResult bindResult);
}
