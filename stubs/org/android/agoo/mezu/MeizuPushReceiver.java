/*
 * Stand-in for org.android.agoo.mezu.MeizuPushReceiver of Umeng's Meizu channel AAR (not served
 * here). This host is no Meizu device and no Meizu push service sends to it; the receiver ignores
 * what it gets.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
