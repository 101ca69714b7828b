/*
 * Reports the outcome of a JavaScript method call as a success or failure string.
 */
package com.mivaro.sdk.js_executor;

public interface ExecuteCallback {
    void executeSuccess(String result);

    void executeFail(String result);
}
