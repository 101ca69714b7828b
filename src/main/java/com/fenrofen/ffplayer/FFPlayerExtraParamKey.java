package com.fenrofen.ffplayer;

/**
 * The extra play parameters ffplayer passes to its native side, each as its key number and the
 * command-line name the native side reads. None is defined in this tree, so setExtraParams keys are
 * dropped.
 */
public enum FFPlayerExtraParamKey {
    /**
     * There are no constants, so values() is empty and no extra parameter can be named.
     */
    ;

    private final int value;
    private final String cmdKey;

    FFPlayerExtraParamKey(int value, String cmdKey) {
        this.value = value;
        this.cmdKey = cmdKey;
    }

    public int getValue() {
        return value;
    }

    public String getCmdKey() {
        return cmdKey;
    }
}
