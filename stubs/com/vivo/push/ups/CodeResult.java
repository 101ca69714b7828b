/*
 * Stand-in for the vivo push SDK (com.vivo.push, a vendor AAR not served here). This host is no
 * vivo device, so push is unsupported: switches and token requests answer with a failure code.
 */
package com.vivo.push.ups;

public class CodeResult implements ICallbackResult {
    private final int returnCode;

    public CodeResult(int returnCode) {
        this.returnCode = returnCode;
    }

    @Override
    public int getReturnCode() {
        return returnCode;
    }

    @Override
    public String toString() {
        return "CodeResult{returnCode=" + returnCode + "}";
    }
}
