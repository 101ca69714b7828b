/*
 * Declares one operation that opens a customer-service chat from an Activity for a video id.
 */
package com.mivaro.module.service.help;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public interface IHelpService {
    void openCustomerServiceChat(@NotNull Activity activity, @NotNull String videoId);
}
