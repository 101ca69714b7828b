/* Stand-in for FastBle (com.clj.fastble, not served here): only the members this app calls, done over android.bluetooth. */
package com.clj.fastble.callback;

/** A scan by the rule's name filter, then a connect to the first match. */
public abstract class BleScanAndConnectCallback extends BleGattCallback {
}
