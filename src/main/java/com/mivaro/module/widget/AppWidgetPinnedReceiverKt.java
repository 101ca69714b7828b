/*
 * Holds one package-visible mutable static timestamp that starts at zero.
 */
package com.mivaro.module.widget;

public final class AppWidgetPinnedReceiverKt {
    static long time = 0L;
}
