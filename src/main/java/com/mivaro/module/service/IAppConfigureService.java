/*
 * Declares read-only accessors for version name and code, three boolean flags, and serviceDoamin's
 * domain string.
 */
package com.mivaro.module.service;

import org.jetbrains.annotations.NotNull;

public interface IAppConfigureService {
    @NotNull
    String versionName();

    int versionCode();

    boolean isDebug();

    boolean isCnFlavor();

    boolean isCnDomain();

    @NotNull
    String serviceDoamin();


}
