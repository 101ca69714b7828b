/*
 * Turns a long timestamp into display text through its single method translate2string.
 */
package com.dormelin.ppsplayer;

public interface TimestampTranslator {
    String translate2string(long timestamp);
}
