package com.fenrofen.sdk;

import com.fenrofen.sdk.utils.GsonUtil;

/** Reply of the app audit check (/v1/app/audit/check). */
public class SimulationCheck {

    /** The check parsed from the reply's JSON text. */
    public static SimulationCheck objectFromData(String str) {
        // Unlike the device list parsers, nothing here catches a parse failure.
        return GsonUtil.fromJson(str, SimulationCheck.class);
    }
}
