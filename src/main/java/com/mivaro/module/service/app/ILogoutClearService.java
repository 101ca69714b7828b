/*
 * Declares logout cleanup steps; prepareLogout has a Kotlin suspend signature, so Java callers
 * must supply a Continuation.
 */
package com.mivaro.module.service.app;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ILogoutClearService {

    @Nullable
    Object prepareLogout(@NotNull Continuation<? super Unit> continuation);

    void clearUserConfig();

    void logoutSDK();
}
