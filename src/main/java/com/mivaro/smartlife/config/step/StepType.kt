package com.mivaro.smartlife.config.step

/** The pairing steps the connect screen shows: join the device, send the router data, bind, check online. */
enum class StepType {
    STEP_CONNECT, STEP_TRANSFORM, STEP_PAIR, STEP_CHECK
}
