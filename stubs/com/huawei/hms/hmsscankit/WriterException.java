/*
 * Stand-in for Huawei ScanKit (not served here): a code picture could not be drawn.
 */
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
