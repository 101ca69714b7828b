/*
 * Callback contract for incoming push messages, with one call when a notification arrives, one
 * when it is tapped and one for pass-through messages, each given title, content and extra
 * key-value data.
 */
package com.mivaro.smartlife.common;

import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 消息处理类
 */
public interface IMessageHandler {
    void onNotificationMessageArrived(@Nullable Context context, @Nullable String title, @Nullable String content, @NotNull Map<String, ?> extras);
    boolean onNotificationMessageClicked(@Nullable Context context, @Nullable String title, @Nullable String content, @NotNull Map<String, ?> extras);
    void onPassThroughMessageArrived(@Nullable Context context, @Nullable String title, @Nullable String content, @NotNull Map<String, ?> extras);
}
