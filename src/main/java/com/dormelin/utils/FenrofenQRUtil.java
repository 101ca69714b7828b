/*
 * Static native helpers that map a string, or bytes, to a byte array that may be null.
 */
package com.dormelin.utils;

import androidx.annotation.Nullable;

import com.dormelin.soloader.MrSoLoader;

public class FenrofenQRUtil {

  static{
    MrSoLoader.load("mrplayer");
  }

  @Nullable
  public static native byte[] encryptQR(String md5);

  @Nullable
  public static native byte[] decodeQR(byte[] content);

}
