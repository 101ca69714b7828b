/*
 * Logging hook for push code, taking a tag and text, with an overload that also carries an
 * optional throwable.
 */
package com.mivaro.smartlife.common;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPushLogger {
    void log(@NotNull String TAG, @NotNull String content);
    void log(@NotNull String TAG, @NotNull String content, @Nullable Throwable throwable);
}
