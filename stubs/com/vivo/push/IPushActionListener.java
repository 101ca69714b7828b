/*
 * Stand-in for the vivo push SDK (com.vivo.push, a vendor AAR not served here). This host is no
 * vivo device, so push is unsupported: switches and token requests answer with a failure code.
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
