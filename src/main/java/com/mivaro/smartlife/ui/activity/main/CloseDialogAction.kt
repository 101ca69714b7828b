/*
 * Dialog callback that dismisses the bottom confirm dialog and does nothing else.
 */
package com.mivaro.smartlife.ui.activity.main

import com.mivaro.module.res.BottomConfirmDialog

internal val CloseDialogAction = { dialog: BottomConfirmDialog -> dialog.dismiss() }
