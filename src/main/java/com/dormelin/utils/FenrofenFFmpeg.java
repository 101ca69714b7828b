package com.dormelin.utils;

import com.dormelin.soloader.MrSoLoader;

/**
 * The player library's FFmpeg command line (for example m3u8 to mp4); it returns 0 on success.
 */
public class FenrofenFFmpeg {

    static {
        MrSoLoader.load("mrplayer");
    }

    /**
     * argc is the length of argv, as in a C main.
     */
    public static native int ffmpegCmd(int argc, String[] argv);
}
