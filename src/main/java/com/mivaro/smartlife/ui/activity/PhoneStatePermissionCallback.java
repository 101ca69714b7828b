package com.mivaro.smartlife.ui.activity;

import android.dreame.module.util.LogUtils;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * The answer to MainActivity's phone-state request; the permission is read where the device id is
 * made, so the answer is only logged (MainActivity asks once, see PermissionKeys).
 */
class PhoneStatePermissionCallback implements OnPermissionCallback {
    /**
     * The activity is not kept, because the answer needs nothing from it.
     */
    PhoneStatePermissionCallback(MainActivity activity) {
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        LogUtils.info("MainActivity", "phone state granted: " + allGranted);
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        // Logged negated: true means the system would still show the request.
        LogUtils.info("MainActivity", "phone state denied, ask again: " + !doNotAskAgain);
    }
}
