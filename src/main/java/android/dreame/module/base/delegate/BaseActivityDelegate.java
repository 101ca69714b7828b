/*
 * Forwards an activity result to every passed object that implements IPermissionCallBack, but only
 * when the request code equals 1025; other request codes and objects of other types are ignored.
 */
package android.dreame.module.base.delegate;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BaseActivityDelegate {

    /**
     * 权限设置界面返回时通知实现了 IPermissionCallBack 的对象
     */
    public static void onActivityResult(int requestCode, int resultCode, @Nullable Intent data, @NonNull Object... objects) {
        if (requestCode == 1025) {
            //权限设置页返回
            for (Object object: objects) {
                if (object instanceof IPermissionCallBack) {
                    ((IPermissionCallBack) object).permissionSettingBack();
                }
            }
        }
    }
}
