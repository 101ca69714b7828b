/*
 * One static method that accepts a permission-page callback; its body is empty.
 */
package unnamed;

import com.hjq.permissions.OnPermissionPageCallback;

public final class PermissionPageCallbackUtil {
    public static void handlePermissionPageCallback(OnPermissionPageCallback callback) {
    }
}
