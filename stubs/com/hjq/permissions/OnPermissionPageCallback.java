package com.hjq.permissions;

/**
 * Stand-in for XXPermissions: the result of a visit to the app's permission settings page.
 */
public interface OnPermissionPageCallback {

    void onGranted();

    default void onDenied() {
    }
}
