package android.dreame.module.util.permission

import android.app.Activity
import androidx.annotation.StringRes
import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R

/** Explains why a permission is needed before the system asks for it. */
object ShowPermissionDialog {

    /** Shows [reason]; [cancel] runs when the user declines, [confirm] when they go on. */
    @JvmStatic
    fun showPermissionDialog(activity: Activity, @StringRes reason: Int, cancel: () -> Unit, confirm: () -> Unit) {
        // Each button dismisses the sheet before its action runs, so an action that opens the
        // system request or leaves the screen finds it already gone.
        BottomConfirmDialog(activity).show(
            content = activity.getString(reason),
            positive = activity.getString(R.string.confirm),
            negative = activity.getString(R.string.cancel),
            positiveCallback = {
                it.dismiss()
                confirm()
            },
            negativeCallback = {
                it.dismiss()
                cancel()
            }
        )
    }
}
