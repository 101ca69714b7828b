/*
 * Turns a Boolean loading flag into a modal progress dialog: true creates and shows at most one
 * dialog, and false dismisses it and drops the reference, so the next true builds a new one.
 */
package android.dreame.module.net

import android.app.Activity
import android.app.ProgressDialog
import androidx.lifecycle.Observer

/** Shows a plain progress dialog over [activity] while the loading flag is true. */
@Suppress("DEPRECATION")
class LoadingObserver(private val activity: Activity?) : Observer<Boolean> {

    private var dialog: ProgressDialog? = null

    override fun onChanged(value: Boolean) {
        val host = activity ?: return
        if (value) {
            // The null check keeps repeated true values from stacking dialogs, and a finishing
            // activity gets none.
            if (dialog == null && !host.isFinishing) {
                dialog = ProgressDialog(host).apply {
                    setCancelable(false)
                    show()
                }
            }
        } else {
            dialog?.takeIf { it.isShowing }?.dismiss()
            dialog = null
        }
    }
}
