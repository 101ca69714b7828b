/*
 * Customises the XXPermissions interceptor hooks, mainly what the user sees when permissions are
 * denied. Launch and finish delegate to the interface defaults and mark a request as in progress
 * between them. On denial, an OnPermissionCallback2 can take over through onDenied2 or
 * onDeniedToast. Otherwise the interceptor shows a settings-guide dialog for never-ask-again
 * denials, a toast for background location or for several permissions, and nothing for any other
 * single permission. The dialog text comes from buildDeniedMessage, and the dialog field keeps at
 * most one guide dialog visible per interceptor.
 */
package android.dreame.module.base.permission;

import android.app.Activity;
import android.content.Context;
import android.dreame.module.R;
import com.hjq.toast.ToastUtils;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaro.module.res.BottomConfirmDialog;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;


/**
 * IPermissionInterceptor的实现，可自定义dialog
 */
public final class PermissionInterceptor implements IPermissionInterceptor {
    /**
     * True from the end of launchPermissionRequest until finishPermissionRequest completes.
     */
    private boolean mRequestFlag;
    /**
     * Last guide dialog created; kept so showPermissionDialog can skip opening another while this
     * one is still visible.
     */
    private BottomConfirmDialog locationDialog;

    /**
     * 申请权限
     *
     * @param allPermissions 用户需要授予的所有权限
     */
    @Override
    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @Nullable OnPermissionCallback callback) {
        // The interface default performs the actual request; the in-progress flag is set only
        // after it returns.
        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
        mRequestFlag = true;
    }

    /**
     * 授权成功
     *
     * @param allPermissions 所有请求的权限
     * @param grantResults   已授予的权限
     * @param all            是否全部授权
     */
    @Override
    public void grantedPermissionRequest(Activity activity, List allPermissions, List grantResults, boolean all, OnPermissionCallback callback) {
        // No custom handling on grant; the interface default behaviour is kept.
        IPermissionInterceptor.super.grantedPermissionRequest(activity, allPermissions, grantResults, all, callback);
    }

    /**
     * 用户拒绝授权
     *
     * @param allPermissions    all permissions
     * @param deniedPermissions 被拒绝的权限组
     * @param never             用户勾选了不再提醒
     */
    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions, boolean never, @Nullable OnPermissionCallback callback) {
        // Without a callback nothing is reported and no toast or dialog appears.
        if (callback == null) {
            return;
        }
        // An OnPermissionCallback2 gets onFinish exactly once on every path below; a plain
        // callback never does.
        boolean isCallback2 = callback instanceof OnPermissionCallback2;
        if (isCallback2) {
            // A true result means the caller handled the denial itself, so the dialog and both
            // toasts are skipped.
            if (((OnPermissionCallback2) callback).onDenied2(deniedPermissions, never)) {
                //请求方自行处理
                ((OnPermissionCallback2) callback).onFinish();
                return;
            }
        } else {
            // Plain callbacks are told through onDenied and still get the default dialog or toast
            // afterwards.
            callback.onDenied(deniedPermissions, never);
        }
        // Never-ask-again takes precedence over the single-permission and custom-toast branches,
        // and onDeniedToast is not consulted here. onFinish runs right after the dialog is shown,
        // before the user taps either button.
        if (never) {
            //用户勾选不再提示 弹窗引导前往系统权限设置页
            showPermissionDialog(activity, deniedPermissions, callback);
            if (isCallback2) {
                ((OnPermissionCallback2) callback).onFinish();
            }
            return;
        }
        // A single denied permission gets a toast only if it is background location; for example,
        // denying just CAMERA without never-ask-again shows nothing.
        if (deniedPermissions.size() == 1) {
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(deniedPermissions.get(0))) {
                //后台定位权限被拒绝
                ToastUtils.show(activity.getString(R.string.common_permission_fail_4));
            }
            if (isCallback2) {
                ((OnPermissionCallback2) callback).onFinish();
            }
            return;
        }
        //请求方自定义toast
        if (isCallback2 && ((OnPermissionCallback2) callback).onDeniedToast(deniedPermissions, never)) {
            ((OnPermissionCallback2) callback).onFinish();

            // A true result from onDeniedToast means the caller showed its own message, so the
            // generic toast is skipped.
            return;
        }
        // Reached only for two or more denied permissions without never-ask-again and no custom
        // toast; for example, denying CAMERA and RECORD_AUDIO together shows this generic message.
        ToastUtils.show(activity.getString(R.string.common_permission_fail_1));
        if (isCallback2) {
            ((OnPermissionCallback2) callback).onFinish();
        }
    }

    /**
     * 权限请求结束
     *
     * @param allPermissions 所有请求的权限，无论通过与否
     * @param skipRequest    是否跳过了请求
     */
    @Override
    public void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, boolean skipRequest, @Nullable OnPermissionCallback callback) {
        IPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);
        // Cleared after the default finish handling, ending the in-progress window opened in
        // launchPermissionRequest.
        mRequestFlag = false;
    }

    /**
     * Builds one localized sentence from the denied permissions. Each permission maps to a
     * category name, each name is kept once in first-seen order, and the joined names are
     * formatted into common_permission_fail_3. A null or empty list, or one with no recognized
     * permission, yields common_permission_fail_2 instead.
     */
    public String buildDeniedMessage(Context context, List<String> deniedPermissions) {
        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }
        List<String> permissionNames = new ArrayList<>();
        // Permissions not covered by the switch are skipped silently.
        for (String permission : deniedPermissions) {
            switch (permission) {
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    String calendar = context.getString(R.string.common_permission_calendar);
                    if (!permissionNames.contains(calendar)) {
                        permissionNames.add(calendar);
                    }
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // On Android 10 (Q) and later, call-log permissions get their own name. Below
                    // that they share the phone name, so the contains check merges them with the
                    // phone group.
                    String callLog = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                            context.getString(R.string.common_permission_call_log) : context.getString(R.string.common_permission_phone);
                    if (!permissionNames.contains(callLog)) {
                        permissionNames.add(callLog);
                    }
                    break;
                case "android.permission.CAMERA":
                    String camera = context.getString(R.string.common_permission_camera);
                    if (!permissionNames.contains(camera)) {
                        permissionNames.add(camera);
                    }
                    break;
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS":
                    String contacts = context.getString(R.string.common_permission_contacts);
                    if (!permissionNames.contains(contacts)) {
                        permissionNames.add(contacts);
                    }
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // The choice depends on the whole list, not the current entry. If fine or
                    // coarse location was denied, all three location permissions map to the
                    // general location name, shown once; for example, [ACCESS_FINE_LOCATION,
                    // ACCESS_BACKGROUND_LOCATION] gives only the location name. Background
                    // location alone gives the background name.
                    if (deniedPermissions.contains("android.permission.ACCESS_FINE_LOCATION") ||
                            deniedPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        String fine = context.getString(R.string.common_permission_location);
                        if (!permissionNames.contains(fine)) {
                            permissionNames.add(fine);
                        }
                    } else {
                        //后台定位
                        String back = context.getString(R.string.common_permission_location_background);
                        if (!permissionNames.contains(back)) {
                            permissionNames.add(back);
                        }
                    }
                    break;
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_MEDIA_VIDEO":
                    String storage = context.getString(R.string.common_permission_storage);
                    if (!permissionNames.contains(storage)) {
                        permissionNames.add(storage);
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                    String sensors = context.getString(R.string.common_permission_sensors);
                    if (!permissionNames.contains(sensors)) {
                        permissionNames.add(sensors);
                    }
                    break;
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.CALL_PHONE":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.USE_SIP":
                    String phone = context.getString(R.string.common_permission_phone);
                    if (!permissionNames.contains(phone)) {
                        permissionNames.add(phone);
                    }
                    break;
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.SEND_SMS":
                    String sms = context.getString(R.string.common_permission_sms);
                    if (!permissionNames.contains(sms)) {
                        permissionNames.add(sms);
                    }
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    String notice = context.getString(R.string.common_permission_notification);
                    if (!permissionNames.contains(notice)) {
                        permissionNames.add(notice);
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    String window = context.getString(R.string.common_permission_window);
                    if (!permissionNames.contains(window)) {
                        permissionNames.add(window);
                    }
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    String install = context.getString(R.string.common_permission_install);
                    if (!permissionNames.contains(install)) {
                        permissionNames.add(install);
                    }
                    break;
                case "android.permission.WRITE_SETTINGS":
                    String setting = context.getString(R.string.common_permission_setting);
                    if (!permissionNames.contains(setting)) {
                        permissionNames.add(setting);
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    String microphone = context.getString(R.string.common_permission_microphone);
                    if (!permissionNames.contains(microphone)) {
                        permissionNames.add(microphone);
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    String activity = context.getString(R.string.common_permission_activity_recognition);
                    if (!permissionNames.contains(activity)) {
                        permissionNames.add(activity);
                    }
                    break;
            }
        }
        if (!permissionNames.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            // Names are joined with the ideographic comma; for example, READ_EXTERNAL_STORAGE,
            // READ_MEDIA_IMAGES and CAMERA give the storage name, then 、, then the camera name,
            // followed by the trailing space added below.
            for (String name : permissionNames) {
                if (builder.length() == 0) {
                    builder.append(name);
                } else {
                    builder.append("、").append(name);
                }
            }
            builder.append(" ");
            return context.getString(
                    android.dreame.module.R.string.common_permission_fail_3, builder.toString());
        } else {
            // Reached when every denied permission fell outside the switch.
            return context.getString(R.string.common_permission_fail_2);
        }
    }

    /**
     * Shows a bottom dialog with the denied-permission message and go-to-settings and cancel
     * buttons. Each button dismisses the dialog first, then reports to the callback only if it is
     * an OnPermissionCallback2.
     */
    public void showPermissionDialog(Activity activity, List<String> deniedPermissions, OnPermissionCallback callback) {
        // Only one dialog at a time: while the previous one is showing, this call does nothing, so
        // a newer denied list is not displayed.
        if (locationDialog != null && locationDialog.isShowing()) {
            return;
        }

        // A new dialog is created on each call, replacing the earlier one that is no longer
        // visible.
        locationDialog = new BottomConfirmDialog(activity);

        locationDialog.show(buildDeniedMessage(activity, deniedPermissions),
                activity.getString(R.string.common_permission_goto),
                activity.getString(R.string.cancel),
                dialog -> {
                    dialog.dismiss();
                    // Opens the system settings page for the denied permissions before the caller
                    // is notified.
                    XXPermissions.startPermissionActivity(activity, deniedPermissions);
                    if (callback != null && callback instanceof OnPermissionCallback2) {
                        ((OnPermissionCallback2) callback).onDeniedConfirm(deniedPermissions);
                    }
                    // The click listeners must return a value, so null is returned.
                    return null;
                },
                dialog -> {
                    dialog.dismiss();
                    if (callback != null && callback instanceof OnPermissionCallback2) {
                        ((OnPermissionCallback2) callback).onDeniedCancel(deniedPermissions);
                    }
                    return null;
                });
    }

}
