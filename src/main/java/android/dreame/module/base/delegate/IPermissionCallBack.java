/*
 * Implemented by objects that BaseActivityDelegate notifies when request code 1025 returns.
 */
package android.dreame.module.base.delegate;

public interface IPermissionCallBack {

    /**
     * 权限设置界面返回
     */
    void permissionSettingBack();
}
