package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.SimulationCheck;

/** Result callback of the camera SDK, as its callers use it. */
public interface CheckVerification {
    void onSuccess(String result);
    void onError(int code, String message);
    /**
     * A third outcome beside success and error, carrying the check code and the SimulationCheck.
     */
    void auditActionFinish(String checkCode, SimulationCheck check);
}
