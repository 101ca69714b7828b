package com.mivaro.smartlife.service.push;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * Receiver for Meizu push messages.
 */
public class MfrMzMessageReceiver extends MeizuPushReceiver {}
