/*
 * Keeps one static Dialog that shows a ProgressBar and cannot be cancelled by the user. show
 * replaces a dialog owned by another activity, and dismiss closes and forgets it.
 */
package android.dreame.module.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** One progress dialog at a time, shown while a screen waits for a request. */
public class LoadingDialogUtils {

    private static Dialog dialog;

    public static void show(Activity activity) {
        // A finishing activity gets no dialog, and repeat calls while this activity's dialog is up
        // do nothing, so dialogs never stack.
        if (activity.isFinishing() || (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity)) {
            return;
        }
        dismiss();
        dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared even when the dialog is not showing, so the static field keeps
        // no closed activity's dialog.
        dialog = null;
    }
}
