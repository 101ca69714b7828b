/*
 * Extends the library permission callback with denial hooks that PermissionInterceptor calls in
 * place of onDenied, which is stubbed to do nothing here. The boolean hooks return true when the
 * caller has handled the case itself.
 */
package android.dreame.module.base.permission;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public interface OnPermissionCallback2 extends OnPermissionCallback {

    @Deprecated
    @Override
    default void onDenied(List<String> deniedPermissions, boolean never) {
    }

    /**
     * 权限申请完成
     */
    default void onFinish() {
    }

    /**
     * 权限被拒绝(不再是系统默认的toast)
     *
     * @return true 请求方已自行处理
     */
    boolean onDenied2(List<String> deniedPermissions, boolean never);

    /**
     * 确定前往开启权限
     */
    default boolean onDeniedConfirm(List<String> deniedPermissions) {
        return false;
    }

    /**
     * ‘取消’开启权限
     */
    default boolean onDeniedCancel(List<String> deniedPermissions) {
        return false;
    }

    /**
     * 自定义Toast
     *
     * @return true 使用自定义Toast，false 使用默认
     */
    default boolean onDeniedToast(List<String> deniedPermissions, boolean never) {
        // Defaults to false, so the interceptor falls back to its generic toast.
        return false;
    }
}
