/*
 * Defaults for a permission callback: each intercept hook returns false for any list and flag, and
 * onDenied and onCancelled do nothing.
 */
package unnamed;

import android.mivaro.module.base.permission.OnPermissionCallback2;

import java.util.List;

public final class PermissionCallback2Defaults {
    @Deprecated
    public static void onDenied(OnPermissionCallback2 onPermissionCallback2, List list, boolean z) {
    }

    public static boolean interceptRequest(OnPermissionCallback2 onPermissionCallback2, List list) {
        return false;
    }

    public static boolean interceptGranted(OnPermissionCallback2 onPermissionCallback2, List list) {
        return false;
    }

    /**
     * Both denial intercepts return false whatever the flag says.
     */
    public static boolean interceptDenied(OnPermissionCallback2 onPermissionCallback2, List list, boolean z) {
        return false;
    }

    public static boolean interceptDeniedPermanently(OnPermissionCallback2 onPermissionCallback2, List list, boolean z) {
        return false;
    }

    public static void onCancelled(OnPermissionCallback2 onPermissionCallback2) {
    }
}
