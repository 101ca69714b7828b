package com.mivaro.smartlife.config.step

/** Where one pairing step stands. */
enum class StepState {
    START, SUCCESS, FAILED, STOP
}
