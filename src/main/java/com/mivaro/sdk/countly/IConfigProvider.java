/*
 * Receives analytics events as key and operation pairs, with lifecycle events on a separate
 * method.
 */
package com.mivaro.sdk.countly;

import androidx.annotation.NonNull;

public interface IConfigProvider {
    void reportEvent(@NonNull String key, @NonNull String operation);

    void reportLifeEvent(@NonNull String key, @NonNull String operation);
}
