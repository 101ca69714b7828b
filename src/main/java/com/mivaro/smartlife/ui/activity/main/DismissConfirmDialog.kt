/*
 * Stateless singleton callback that only dismisses the bottom confirm dialog it is given.
 */
package com.mivaro.smartlife.ui.activity.main

import com.mivaro.module.res.BottomConfirmDialog

internal object DismissConfirmDialog : (BottomConfirmDialog) -> Unit {
    override fun invoke(dialog: BottomConfirmDialog) {
        dialog.dismiss()
    }
}
