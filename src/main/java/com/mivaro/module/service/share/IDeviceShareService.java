/*
 * Declares one call that shows a share dialog; every argument except onlyImg is nullable, so
 * implementations must accept absent text, image or type.
 */
package com.mivaro.module.service.share;

import org.jetbrains.annotations.Nullable;

public interface IDeviceShareService {

    void showShareDialog(boolean onlyImg, @Nullable String title, @Nullable String content, @Nullable String desc, @Nullable String imgUrl, @Nullable String did,
                         @Nullable Integer type, @Nullable String model, @Nullable String desc2,@Nullable String reserve1);
}
