/*
 * Keeps one dialog per activity in a weak-keyed map. show does nothing while the activity is
 * finishing or its dialog is already up, and dismiss drops the entry whether or not it was
 * showing.
 */
package com.mivaro.module.base.ui.loading

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import java.util.WeakHashMap

/** One non-cancelable progress dialog a screen, shown while a request runs. */
object LoadingDialog {

    private val dialogs = WeakHashMap<Activity, Dialog>()

    fun show(activity: Activity) {
        if (activity.isFinishing || dialogs[activity]?.isShowing == true) return
        dialogs[activity] = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }

    fun dismiss(activity: Activity) {
        dialogs.remove(activity)?.takeIf { it.isShowing }?.dismiss()
    }
}
