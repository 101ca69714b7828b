/*
 * Callback that dismisses the edit confirm dialog and does nothing else.
 */
package com.mivaro.smartlife.ui.activity.main

import com.mivaro.module.res.BottomEditConfirmDialog

internal val DismissEditDialogAction = { it: BottomEditConfirmDialog -> it.dismiss() }
