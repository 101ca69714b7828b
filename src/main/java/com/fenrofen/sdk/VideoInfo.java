package com.fenrofen.sdk;

/** One short cloud video: its url and duration in seconds. */
public class VideoInfo {
    private String url;
    private int duration;

    /**
     * Both fields are set only here; the class has no setters.
     */
    public VideoInfo(String url, int duration) {
        this.url = url;
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }
}
