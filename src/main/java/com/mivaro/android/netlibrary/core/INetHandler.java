/*
 * Contract for adding and removing network-status observers, one at a time or all at once.
 */
package com.mivaro.android.netlibrary.core;

import org.jetbrains.annotations.NotNull;

public interface INetHandler {

    void registerObserver(@NotNull Object observer);

    void unRegisterObserver(@NotNull Object observer);

    void unRegisterAll();

}
