package com.fenrofen.sdk.bean;

/**
 * Talk-back voice encodings: bitIndex is the bit of the device's "auf" capability that marks
 * support, priority orders the supported ones, mrPlayerValue is the player's code for it.
 */
public enum VoiceEncodeType {
    /**
     * A bitIndex of -1 is no bit position, so DEFAULT is not tied to any auf bit.
     */
    DEFAULT(-1, 0, 0);

    /**
     * Public and final; each constant fixes its values once, in the constructor.
     */
    public final int bitIndex;
    public final int priority;
    public final int mrPlayerValue;

    VoiceEncodeType(int bitIndex, int priority, int mrPlayerValue) {
        this.bitIndex = bitIndex;
        this.priority = priority;
        this.mrPlayerValue = mrPlayerValue;
    }
}
