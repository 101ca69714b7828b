/* Stand-in for FastBle (com.clj.fastble, not served here): only the members this app calls, done over android.bluetooth. */
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
