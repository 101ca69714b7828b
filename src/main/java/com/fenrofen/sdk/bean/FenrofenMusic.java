package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class FenrofenMusic {
    private int musicID;
    private String playing;
    private int downloadPercent;

    public void setMusicID(int musicID) {
        this.musicID = musicID;
    }

    public void setPlaying(String playing) {
        this.playing = playing;
    }

    public void setDownloadPercent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }
}
