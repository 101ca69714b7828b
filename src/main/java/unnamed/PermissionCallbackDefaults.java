/*
 * Default denial handler that ignores the denied list and flag and does nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class PermissionCallbackDefaults {
    public static void onDenied(OnPermissionCallback onPermissionCallback, @NonNull List list, boolean z) {
    }
}
