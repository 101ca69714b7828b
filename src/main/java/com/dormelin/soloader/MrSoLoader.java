/*
 * Maps a short module key to the ordered System.loadLibrary calls that module needs, and a key
 * that matches no case loads nothing.
 */
package com.dormelin.soloader;

public class MrSoLoader {

  public static void load(String name) {
    // Keys match exactly and case-sensitively, and a null name throws NullPointerException from
    // the string switch.
    switch (name) {
      case "mrplayer":
        loadPlayer();
        break;
      case "yuv":
        loadYuv();
        break;
      case "mrble":
        loadBle();
        break;
      case "ppsaudio":
        loadAudio();
        break;
    }
  }

  private static void loadPlayer() {
    // Keep this order, because a library that links against another one not yet loaded fails with
    // UnsatisfiedLinkError.
    System.loadLibrary("hv");
    System.loadLibrary("ppr");
    System.loadLibrary("mrav");

    System.loadLibrary("webrtc_apms");
    System.loadLibrary("remix");
    System.loadLibrary("soundtouch");
    System.loadLibrary("ppsaudio");
    System.loadLibrary("gpac");
    System.loadLibrary("faac");
    System.loadLibrary("ppsdk");
    System.loadLibrary("mrplayer");
  }

  private static void loadBle() {
    System.loadLibrary("mrble");
  }

  private static void loadYuv() {
    System.loadLibrary("yuv");
  }

  private static void loadAudio() {
    // This list repeats part of the player list, and loading an already loaded library again is
    // ignored, so both paths can run.
    System.loadLibrary("ppr");
    System.loadLibrary("webrtc_apms");
    System.loadLibrary("remix");
    System.loadLibrary("soundtouch");
    System.loadLibrary("ppsaudio");
  }
}
