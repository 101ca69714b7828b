package com.mivaro.feature.connect.trace

import android.dreame.module.trace.EventCommonHelper
import android.dreame.module.trace.ModuleCode

/** Trace events of the pairing steps, recorded as the other pairing events are. */
object EventConnectPageHelper {

    /**
     * One error inside a step: [pageHash] tells the screen, [step] the step (1 the device's last
     * failure read, 3 the data transfer), [code] and [type]/[detail] what went wrong.
     */
    @JvmStatic
    fun insertStepErrorEntity(pageHash: String, step: Int, code: Int, type: String, detail: String) {
        // Records the event under ModuleCode.PairNetNew, with a fixed 0 after [code].
        EventCommonHelper.eventCommonPageInsert(
            ModuleCode.PairNetNew.code, step, pageHash, type, code, 0, detail
        )
    }
}
