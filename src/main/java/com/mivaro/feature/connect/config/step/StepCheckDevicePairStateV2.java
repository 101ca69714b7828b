/*
 * Device pair-state check step that overrides the parent's timing getters with fixed values and
 * reports itself as STEP_CHECK_DEVICE_PAIR_STATE_V2.
 */
package com.mivaro.feature.connect.config.step;

import com.mivaro.smartlife.config.step.SmartStepConfig;
import com.mivaro.smartlife.config.step.StepCheckDevicePairState;

import org.jetbrains.annotations.NotNull;

public final class StepCheckDevicePairStateV2 extends StepCheckDevicePairState {
    /**
     * The getters return these values unchanged, for example 10000 for lock time and 3000 for lock
     * delay.
     */
    private final int GPS_LOCK_TIME = 10000;
    private final int GPS_LOCK_DELAY = 3000;
    private final int PAIR_TIME = 60000;
    /**
     * This field is never assigned here, so getPairDelay returns the int default of 0.
     */
    private int PAIR_DELAY;

    @Override
    public int getGpsLockDelay() {
        return this.GPS_LOCK_DELAY;
    }

    @Override
    public int getGpsLockTime() {
        return this.GPS_LOCK_TIME;
    }

    @Override
    public int getPairDelay() {
        return this.PAIR_DELAY;
    }

    @Override
    public int getPairTime() {
        return this.PAIR_TIME;
    }

    @Override
    @NotNull
    public SmartStepConfig.Step stepName() {
        return SmartStepConfig.Step.STEP_CHECK_DEVICE_PAIR_STATE_V2;
    }
}
