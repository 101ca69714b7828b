package com.daimajia.swipe.util;

/**
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library, not served here): how many rows may be open at once.
 */
public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
