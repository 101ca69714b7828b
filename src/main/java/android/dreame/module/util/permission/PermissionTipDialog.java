package android.dreame.module.util.permission;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * Tells the user why a permission is needed before the system asks for it. From a screen it is a
 * dialog whose confirm button runs {@code onConfirm} and whose cancel button runs {@code onCancel};
 * from any other context the tip is shown as a toast and the request follows at once.
 */
public final class PermissionTipDialog {

    private PermissionTipDialog() {
    }

    public static void show(Context context, @StringRes int tip, Runnable onCancel, Runnable onConfirm) {
        // A finishing activity can no longer show a window, so it falls back to the toast path.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage(tip)
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        if (onCancel != null) onCancel.run();
                    })
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        if (onConfirm != null) onConfirm.run();
                    })
                    .show();
        } else {
            // The application context keeps the toast from holding on to the caller, and the
            // request then runs without waiting for the user.
            Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_LONG).show();
            if (onConfirm != null) onConfirm.run();
        }
    }
}
