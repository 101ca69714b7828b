/*
 * Player UI states numbered 0 to 6 in declaration order; getState returns that number, equal to
 * the ordinal.
 */
package com.mivaro.smartlife.camera.enums;

public enum PlayerUiState {
    IDLE(0),
    LOADING(1),
    PLAYING(2),
    PAUSED(3),
    STOPPED(4),
    ERROR(5),
    PLAYBACK_END(6);

    private final int state;

    PlayerUiState(int state) {
        this.state = state;
    }

    public final int getState() {
        return state;
    }
}
