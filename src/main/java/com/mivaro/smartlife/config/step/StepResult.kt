package com.mivaro.smartlife.config.step

/** What a step reports to the connect screen (as a Message's obj): which step, its state, its id and a reason. */
data class StepResult(
    val stepType: StepType,
    val stepState: StepState,
    val stepId: Int = 0,
    val message: String? = null
)
