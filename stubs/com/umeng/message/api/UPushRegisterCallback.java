/*
 * Stand-in for com.umeng.message.api.UPushRegisterCallback of newer Umeng push SDKs. The served
 * push 6.0.1 registers through IUmengRegisterCallback, which has the same two members; this
 * interface extends it so a callback passes straight to PushAgent.register.
 */
package com.umeng.message.api;

import com.umeng.message.IUmengRegisterCallback;

public interface UPushRegisterCallback extends IUmengRegisterCallback {
}
