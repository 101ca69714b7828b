package com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay

/** Taps on the overlay: on a code's marker, or on the flashlight. */
interface OverlayClickCallback {

    /**
     * content belongs to the code whose marker was tapped.
     */
    fun onOverlayClick(content: String)

    fun onFlashLightClick(open: Boolean)
}
