package android.dreame.module.base.permission;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * A permission request's result where the screen handles a denial itself: a denial goes to
 * onPermissionDenied, which returns true when it has told the user.
 */
public interface FeedbackHistoryEvent extends OnPermissionCallback {

    boolean onPermissionDenied(List<String> permissions, boolean never);

    @Override
    default void onDenied(List<String> permissions, boolean never) {
        // The boolean result is dropped here. The denial goes through unchanged, with its never
        // flag.
        onPermissionDenied(permissions, never);
    }
}
