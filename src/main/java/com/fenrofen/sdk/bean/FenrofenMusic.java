package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class FenrofenMusic {
    /**
     * Set-only: no getters, and setDownloadPercent accepts any int without clamping to 0..100.
     */
    private String musicID;
    private boolean playing;
    private int downloadPercent;

    public void setMusicID(String musicID) {
        this.musicID = musicID;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setDownloadPercent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }
}
