package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions: the result of a permission request.
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
